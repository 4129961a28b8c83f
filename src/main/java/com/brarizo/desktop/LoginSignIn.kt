/*
 * Sends the login form's email, password and optional TOTP code to Graph.api.login, returning the
 * raw JSON reply.
 */
package com.brarizo.desktop

import androidx.compose.runtime.MutableState
import com.brarizo.core.model.LoginRequest
import kotlinx.serialization.json.JsonElement

/**
 * Only the email is trimmed; the password is passed exactly as typed.
 */
internal suspend fun loginSignIn(
    email: MutableState<String>,
    password: MutableState<String>,
    totp: MutableState<String>,
): JsonElement =
    Graph.api.login(
        LoginRequest(
            email = email.value.trim(),
            password = password.value,
            // A blank code is sent as no code at all
            totpCode = totp.value.ifBlank { null },
        ),
    )
