/*
 * Provides the OverlayManager to composables; reading it with none provided throws an error.
 */
@file:JvmName("OverlayManagerKt")

package com.example.shared.feature.overlay

import androidx.compose.runtime.compositionLocalOf

/**
 * CompositionLocal 用于在整个应用中提供 OverlayManager
 */
val LocalOverlayManager = compositionLocalOf<OverlayManager> {
    error("No OverlayManager found")
}
