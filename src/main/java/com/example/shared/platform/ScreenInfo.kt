package com.example.shared.platform

import androidx.compose.runtime.Stable
import kotlinx.serialization.Serializable

/**
 * Screen size in pixels plus orientation, serializable and marked stable for Compose.
 */
@Serializable
@Stable
data class ScreenInfo(
    val widthPixels: Int,
    val heightPixels: Int,
    val isPortrait: Boolean
)
