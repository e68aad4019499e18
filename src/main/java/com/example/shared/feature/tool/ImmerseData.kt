/*
 * Immutable pairing of an image URL with a color; Empty supplies a transparent default.
 */
package com.example.shared.feature.tool

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * 沉浸式数据。
 */
@Immutable
data class ImmerseData (
    val imageUrl: String,
    val color: Color
) {
    companion object {
        val Empty = ImmerseData("", Color.Transparent)
    }
}
