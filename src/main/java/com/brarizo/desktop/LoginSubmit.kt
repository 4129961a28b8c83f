/*
 * Handles one submit of the login screen, with mode choosing register, forgot-password or sign-in.
 * Each request goes through safeApi, and any ApiResult.Err message is written to error. Register
 * and forgot success set notice and return mode to login; sign-in also needs loginMe to succeed
 * before onLoggedIn receives the user.
 */
package com.brarizo.desktop

import androidx.compose.runtime.MutableState
import com.brarizo.core.model.User
import com.brarizo.core.net.ApiResult
import com.brarizo.core.net.safeApi

internal suspend fun submitLogin(
    mode: MutableState<String>,
    email: MutableState<String>,
    password: MutableState<String>,
    fullName: MutableState<String>,
    role: MutableState<String>,
    notice: MutableState<String?>,
    error: MutableState<String?>,
    totp: MutableState<String>,
    busy: MutableState<Boolean>,
    onLoggedIn: (User) -> Unit,
) {
    // Any other mode value, including login, signs in.
    when (mode.value) {
        "register" -> when (val r = safeApi { loginRegister(email, password, fullName, role) }) {
            is ApiResult.Ok -> {
                notice.value = "Account created — check your email to verify, then sign in."
                mode.value = "login"
            }
            is ApiResult.Err -> error.value = r.message
        }

        "forgot" -> when (val r = safeApi { loginForgot(email) }) {
            is ApiResult.Ok -> {
                notice.value = "If that account exists, a reset link was emailed."
                mode.value = "login"
            }
            is ApiResult.Err -> error.value = r.message
        }

        else -> when (val r = safeApi { loginSignIn(email, password, totp) }) {
            is ApiResult.Ok -> when (val me = safeApi { loginMe() }) {
                is ApiResult.Ok -> {
                    val user = me.data.user
                    // A null user in the me reply is reported as no session.
                    if (user != null) {
                        onLoggedIn(user)
                    } else {
                        error.value = "Login succeeded but no session"
                    }
                }
                is ApiResult.Err -> error.value = me.message
            }
            is ApiResult.Err -> error.value = r.message
        }
    }
    // This runs after every branch, so busy is cleared whether the request succeeded or failed.
    busy.value = false
}
