/*
 * Composable that forwards system back presses to onBack while enabled, by delegating to the
 * activity BackHandler.
 */
@file:JvmName("NavigationBackEventHandlerKt")

package com.example.shared.navigraph

import androidx.compose.runtime.Composable
import androidx.activity.compose.BackHandler

@Composable
fun NavigationBackEventHandler(
    enabled: Boolean = true,
    onBack: () -> Unit
) {
    BackHandler(enabled, onBack)
}
