/*
 * The start: one window holding the app root. The root asks the server who is signed in
 * (appRootMe) and shows the shell for that user; with no user, or no answer, the sign-in screen.
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import com.brarizo.core.model.User
import com.brarizo.core.net.ApiResult
import com.brarizo.core.net.safeApi

fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "BrariZo", state = rememberWindowState(width = 1200.dp, height = 800.dp)) {
        AppRoot()
    }
}

@Composable
fun AppRoot() {
    var checked by remember { mutableStateOf(false) }
    var user by remember { mutableStateOf<User?>(null) }
    LaunchedEffect(Unit) {
        user = (safeApi { appRootMe() } as? ApiResult.Ok)?.data?.user
        checked = true
    }
    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
            val u = user
            when {
                !checked -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                u != null -> Shell(u)
                else -> LoginScreen { user = it }
            }
        }
    }
}
