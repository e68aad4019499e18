/*
 * Keeps one CountdownTimer across recompositions of the calling composable.
 */
package com.example.shared.foundation.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberCountdownTimer() : CountdownTimer {
    return remember { CountdownTimer() }
}
