/*
 * Draws a banner background: a vertical gradient keeps the solid immerseData color down to 70% of
 * the height, fades to 30% alpha at 80% and is transparent from 90% on, with the header image
 * cropped over it. Both layers use matchParentSize, so the Box's size comes from the passed
 * modifier and not from them.
 */
package com.example.shared.feature.tool

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.immersiveHeaderImage
import org.jetbrains.compose.resources.painterResource

@Composable
fun ImmersiveWidget(immerseData: ImmerseData, modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        val color = immerseData.color
        val imgResId = Res.drawable.immersiveHeaderImage
        Box(
            modifier = Modifier.matchParentSize()
                .background(Brush.verticalGradient(0.0f to color, 0.7f to color, 0.8f to color.copy(
                    alpha = 0.3f), 0.9f to Color.Transparent))
        )
        // Declared after the gradient, so it is drawn on top of it.
        Image(
            painter = painterResource(imgResId),
            contentDescription = "banner_gradient_bg",
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
    }
}
