/*
 * Modifier helpers for fading content with a gradient mask and for clicks with no visual feedback.
 * The Float overload builds a vertical gradient and passes it to the Brush overload, which renders
 * the content offscreen and masks it.
 */
package com.example.shared.foundation.extend

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer

fun Modifier.fadingEdge(
    brush: Brush
) = this.graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
        drawContent()
        // Offscreen compositing lets DstIn keep content only as far as the brush is opaque,
        // instead of blending with what lies behind the layer.
        drawRect(
            brush = brush,
            blendMode = BlendMode.DstIn
        )
    }

fun Modifier.fadingEdge(
    edgeFraction: Float = 0.18f,
    edgeColor: Color =   Color.Black.copy(alpha = 0.5f)
): Modifier {
    // The top 1 - c of the height stays at edgeColor and the rest fades out; with 0.18 the fade
    // starts at 0.82. The default half-alpha edgeColor draws the content at half alpha.
    val c = edgeFraction.coerceIn(0f, 1f)
    return this.fadingEdge(
        Brush.verticalGradient(
            colorStops = arrayOf(
                0f to edgeColor,
                (1f - c) to edgeColor,
                1f to Color.Transparent
            )
        )
    )
}

@Composable
fun Modifier.noEffectClickable(onClick: () -> Unit): Modifier {
    // remember keeps one interaction source across recompositions, and a null indication draws no
    // ripple.
    return this then Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = { onClick() }
    )
}
