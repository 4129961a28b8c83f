/*
 * Builds a RegisterRequest from the login form's state holders and sends it to Graph.api.register,
 * returning the reply.
 */
package com.brarizo.desktop

import androidx.compose.runtime.MutableState
import com.brarizo.core.model.RegisterRequest
import com.brarizo.core.model.RegisterResponse

/**
 * Email and full name are trimmed; password and role are sent exactly as typed.
 */
internal suspend fun loginRegister(
    email: MutableState<String>,
    password: MutableState<String>,
    fullName: MutableState<String>,
    role: MutableState<String>,
): RegisterResponse =
    Graph.api.register(
        RegisterRequest(
            email = email.value.trim(),
            password = password.value,
            fullName = fullName.value.trim(),
            role = role.value,
        ),
    )
