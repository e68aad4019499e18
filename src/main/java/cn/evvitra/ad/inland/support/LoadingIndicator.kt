/*
 * Draws an icon that spins without end. An infinite transition drives a float from 0 to 360 every
 * 1200 ms, and that value is applied as the image's Z rotation in a graphics layer.
 */
package cn.evvitra.ad.inland.support

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource

/**
 * The edge length used when the caller passes no size. It is applied as both width and height.
 */
internal val LoadingIndicatorSize: Dp = 84.dp

/**
 * 加载指示器：360° 线性旋转、1200ms、无限循环。
 */
@Composable
internal fun showLoadingIndicator(
    modifier: Modifier = Modifier,
    size: Dp = LoadingIndicatorSize,
    contentDescription: String? = null,
) {
    // The transition is remembered, so the animation keeps its state across recompositions.
    val transition = rememberInfiniteTransition()
    val rotation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
    )
    // rotation.value is read inside the graphicsLayer block, so each frame updates only the layer
    // and does not recompose the Image.
    Image(
        painter = painterResource(RechargeIcons.loadingIcon(IconKeys.instance)),
        contentDescription = contentDescription,
        modifier = modifier
            .size(size)
            .graphicsLayer { rotationZ = rotation.value },
    )
}
