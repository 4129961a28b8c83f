/*
 * The sign-in screen: one form in three modes (sign in, register, forgot password). Its button
 * runs submitLogin with the form's states; a signed-in user is handed to onLoggedIn.
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.brarizo.core.model.User
import kotlinx.coroutines.launch

@Composable
fun LoginScreen(onLoggedIn: (User) -> Unit) {
    val mode = remember { mutableStateOf("login") }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val fullName = remember { mutableStateOf("") }
    val role = remember { mutableStateOf("client") }
    val totp = remember { mutableStateOf("") }
    val notice = remember { mutableStateOf<String?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(Modifier.width(380.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            SectionTitle(
                when (mode.value) {
                    "register" -> "Create your account"
                    "forgot" -> "Reset your password"
                    else -> "Sign in to BrariZo"
                },
            )
            notice.value?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
            error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            HtField(email.value, { email.value = it }, "Email")
            if (mode.value != "forgot") {
                OutlinedTextField(
                    password.value, { password.value = it }, label = { Text("Password") },
                    visualTransformation = PasswordVisualTransformation(), singleLine = true, modifier = Modifier.width(380.dp),
                )
            }
            if (mode.value == "register") {
                HtField(fullName.value, { fullName.value = it }, "Full name")
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterChip(role.value == "client", { role.value = "client" }, label = { Text("I'm hiring (client)") })
                    FilterChip(role.value == "freelancer", { role.value = "freelancer" }, label = { Text("I'm a freelancer") })
                }
            }
            if (mode.value == "login") HtField(totp.value, { totp.value = it }, "Authenticator code (if enabled)")
            Button(
                onClick = {
                    busy.value = true
                    error.value = null
                    notice.value = null
                    scope.launch { submitLogin(mode, email, password, fullName, role, notice, error, totp, busy, onLoggedIn) }
                },
                enabled = !busy.value,
            ) {
                Text(when (mode.value) { "register" -> "Create account"; "forgot" -> "Send reset link"; else -> "Sign in" })
            }
            Row {
                if (mode.value != "login") TextButton({ mode.value = "login"; error.value = null; notice.value = null }) { Text("Back to sign in") }
                if (mode.value != "register") TextButton({ mode.value = "register"; error.value = null; notice.value = null }) { Text("Create an account") }
                if (mode.value != "forgot") TextButton({ mode.value = "forgot"; error.value = null; notice.value = null }) { Text("Forgot password?") }
            }
        }
    }
}
