/*
 * Holds Compose-observable state for a six-digit verification code field. Any change to these
 * properties recomposes its readers.
 */
package com.example.shared.common.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class VerificationCodeState {
    companion object {
        const val digitCount: Int = 6
    }
    var code by mutableStateOf("")
    var isError by mutableStateOf(false)
    var isFocused by mutableStateOf(false)
    var cursorVisible by mutableStateOf(true)

    /**
     * Caps the index at digitCount, so "12345678" yields 6.
     */
    val currentIndex: Int
        get() = code.length.coerceAtMost(digitCount)
}
