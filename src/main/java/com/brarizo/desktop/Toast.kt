/*
 * Short messages for the user; the shell shows the latest one at the bottom of the window.
 */
package com.brarizo.desktop

import androidx.compose.runtime.mutableStateOf

class Toast {
    val message = mutableStateOf<String?>(null)

    fun show(text: String) {
        message.value = text
    }
}
