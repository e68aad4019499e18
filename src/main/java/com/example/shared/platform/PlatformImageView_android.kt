/*
 * Two composables show an image from a model string through Coil. While it loads, they show the
 * supplied painter or a bundled default. The gallery item builds a remembered request sized to its
 * layout constraints, while the preview passes the raw string to AsyncImage.
 */
package com.example.shared.platform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImage
import coil3.compose.rememberConstraintsSizeResolver
import coil3.request.ImageRequest
import org.jetbrains.compose.resources.painterResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcastDefaultImageHorizontal

@Composable
fun PlatformGalleryItemView(
    model: String,
    modifier: Modifier,
    contentDescription: String?,
    scale: ContentScale,
    painter: Painter?
) {
    val context = LocalContext.current
    // Reports the measured layout constraints so Coil decodes at the displayed size; it only
    // receives them because the modifier below chains it in.
    val sizeResolver = rememberConstraintsSizeResolver()
    // Rebuilt only when the model, context or resolver changes, not on each recomposition.
    val request = remember(model, context, sizeResolver) {
        ImageRequest.Builder(context)
            .data(model)
            .size(sizeResolver)
            .build()
    }
    // A null painter falls back to the bundled default image.
    val effectivePainter = painter ?: painterResource(Res.drawable.tcastDefaultImageHorizontal)
    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier.then(sizeResolver),
        placeholder = effectivePainter,
        contentScale = scale
    )
}

@Composable
fun PlatformGalleryPreviewView(
    model: String,
    modifier: Modifier,
    contentDescription: String?,
    scale: ContentScale,
    painter: Painter?,
    sizeMultiplier: Float
) {
    val effectivePainter = painter ?: painterResource(Res.drawable.tcastDefaultImageHorizontal)
    AsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = effectivePainter,
        contentScale = scale
    )
}
