/*
 * Paints a vertical scrim over the whole draw area from an ARGB int, at 0.7 of its alpha at the
 * top, 0.5 at 10%, and 0.2 from 18% down to the bottom.
 */
package com.example.shared.foundation.extend

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

fun DrawScope.drawAccompanyBgMask(color: Int) {
    drawRect(
        Brush.verticalGradient(
            colorStops = listOf(
                0f, 0.1f, 0.18f, 1f,
            ).zip(
                listOf(
                    color.toComposeColor(0.7f),
                    color.toComposeColor(0.5f),
                    color.toComposeColor(0.2f),
                    color.toComposeColor(0.2f),
                )
            ).toTypedArray<Pair<Float, Color>>()
        ),
        size = size
    )
}
