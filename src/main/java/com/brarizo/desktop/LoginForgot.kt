/*
 * Requests a password-reset email through Graph.api.forgotPassword, sending the trimmed email
 * address.
 */
package com.brarizo.desktop

import androidx.compose.runtime.MutableState
import com.brarizo.core.model.EmailRequest
import com.brarizo.core.model.MessageResponse

internal suspend fun loginForgot(email: MutableState<String>): MessageResponse =
    Graph.api.forgotPassword(EmailRequest(email.value.trim()))
