/*
 * Two composable switches draw a pill-shaped track on a Canvas and slide a circular thumb between
 * a left and a right position, animating the thumb offset, track color and thumb color over 250
 * ms. Clicks go through toggleable, which passes the new value to onCheckedChange unless isLoading
 * is set. The caller owns checked, so the thumb moves only when the caller feeds back a new value.
 * KMPSwitch takes the thumb's end position from its measured size, while KMPSwitch2 fixes its own
 * size and computes the position from the width and height parameters. A non-null thumbContent
 * replaces the built-in thumb and its loading spinner.
 */
package com.example.shared.common.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp


import com.example.shared.foundation.utils.KmpLogUtils

/**
 * Switch组件改造，增加了不同的thumb，loading状态
 *
 * 组件逻辑：
 * 1. 没有自定义的thumbContent时，显示“自带”的thumb滑块；loading状态下在滑块中心出现转圈等待样式
 * 2. 有自定义的thumbContent时，显示自定义的内容
 * 3. loading状态下，点击不会触发onCheckedChange
 */

@Composable
fun KMPSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    thumbContent: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    colors: SwitchColors = SwitchDefaults.colors(),
    thumbSize: Dp = 16.dp, // 滑块大小
    thumbPadding: Dp = 2.dp,   // 滑块内边距
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // 尺寸状态
    var componentSize by remember { mutableStateOf(IntSize.Zero) }
    // Density converts the dp thumb size and padding to pixels, so that they can be compared with
    // the measured pixel width.
    val density = LocalDensity.current

    // 计算滑块动画偏移量
    val thumbOffset by animateIntOffsetAsState(
        targetValue = when {
            // Until onSizeChanged has reported a size, the target is zero. The target changes once
            // the width is known, so a switch that starts checked animates from x = 0 to its right
            // position.
            componentSize.width == 0 -> IntOffset.Zero
            // For example, at density 2 a 34dp-wide box is 68 px wide, with 4 px padding and a 32
            // px thumb, so checked gives x = 68 - 4 - 32 = 32 and unchecked gives x = 4. The y
            // value stays 0 because CenterStart alignment centers the thumb vertically.
            checked -> IntOffset(
                x = Math.round(
                    componentSize.width - with(density) { (thumbPadding.toPx()) } - with(density) { thumbSize.toPx() }
                ),
                y = 0
            )
            else -> IntOffset(
                x = Math.round(
                    with(density){ (thumbPadding.toPx()) }
                ),
                y = 0
            )
        },
        animationSpec = tween(
            durationMillis = 250,
            easing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
        )
    )

    // 动画颜色
    val trackColor by animateColorAsState(
        targetValue = if (checked) colors.checkedTrackColor else colors.uncheckedTrackColor,
        animationSpec = tween(250),
        label = "trackColor"
    )

    // The default easing of tween is FastOutSlowInEasing, which is the same cubic curve as the
    // offset's explicit easing, so the colors and the thumb position change in step.
    val thumbColor by animateColorAsState(
        targetValue = if (checked) colors.checkedThumbColor else colors.uncheckedThumbColor,
        animationSpec = tween(250),
        label = "thumbColor"
    )

    // With a null callback, no toggleable is attached, so the switch takes no clicks and exposes
    // no Switch role. Setting indication to null removes the ripple. Setting enabled to false
    // turns off the click handling.
    val toggleModifier = if(onCheckedChange != null) Modifier.toggleable(
        value = checked,
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        role = Role.Switch,
        onValueChange = {
            if(!isLoading){
                // While loading, the click still reaches toggleable but is dropped here. Since
                // checked comes from the caller, the thumb stays where it is.
                onCheckedChange(it)
            }
        }
    ) else Modifier

    // The caller's modifier comes first and determines the size. onSizeChanged then writes the
    // measured size into state, which recomposes this function and updates the thumb target.
    Box(
        modifier = modifier
            .then(toggleModifier)
            .onSizeChanged { componentSize = it },
        contentAlignment = Alignment.CenterStart
    ) {
        // 背景Canvas
        Canvas(modifier = Modifier.fillMaxSize()) {
            // A corner radius of half the height gives fully rounded ends. The 0.6 alpha for a
            // disabled switch is applied only to the track, and the thumb keeps its full color.
            val radius = size.height / 2
            drawRoundRect(
                color = trackColor,
                topLeft = Offset.Zero,
                size = size,
                cornerRadius = CornerRadius(radius),
                alpha = if (enabled) 1f else 0.6f
            )
        }

        // 滑块内容
        if(thumbContent == null){
            // The lambda form of offset reads thumbOffset during placement, so each animation
            // frame moves the thumb again. Setting clip to false lets the shadow extend beyond the
            // circle.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .offset { thumbOffset }
                    .size(thumbSize)
                    .shadow(2.dp, CircleShape, clip = false)
                    .background(color = thumbColor, CircleShape)
            ) {
                // The spinner is 70% of the thumb and centered in it, for example 11.2dp for a
                // 16dp thumb.
                if(isLoading){
                    // 加载动画
                    CircularProgressIndicator(
                        modifier = Modifier.size(thumbSize * 0.7f).align(alignment = Alignment.Center),
                        color = Color.Black.copy(alpha = 0.5f),
                        strokeWidth = 2.dp,
                        trackColor = Color.Transparent,
                        strokeCap = StrokeCap.Round
                    )
                }
            }
        }
        else{
            // Custom content is placed at CenterStart with no offset, color or loading indicator
            // applied, so it must position and style itself.
            thumbContent()
        }
    }
}

/**
 * This variant forces the size to width by height and uses those parameters for the offset. As a
 * result, the target is correct on the first composition and nothing animates from zero.
 */
@Composable
fun KMPSwitch2(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    thumbContent: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    colors: SwitchColors = SwitchDefaults.colors(),
    thumbSize: Dp = 16.dp, // 滑块大小
    thumbPadding: Dp = 2.dp,   // 滑块内边距
    width: Dp = 34.dp,
    height: Dp = 20.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    val density = LocalDensity.current

    // 关键尺寸计算（转换为px）
    val thumbSizePx = with(density) { thumbSize.toPx() }
    // These pixel values are recomputed on every recomposition from the current density.
    val thumbPaddingPx = with(density) { thumbPadding.toPx() }
    val trackWidthPx = with(density) { width.toPx() }
    val trackHeightPx = with(density) { height.toPx() }

    // 计算滑块偏移量（px）
    val thumbOffset by animateIntOffsetAsState(
        targetValue = when {
            // With the defaults at density 3, the track is 102 px wide, the padding 6 px and the
            // thumb 48 px, so checked gives x = 102 - 6 - 48 = 48 and unchecked gives x = 6. A
            // 16dp thumb in a 20dp track also leaves 2dp above and below it.
            checked -> IntOffset(
                x = Math.round(trackWidthPx - thumbPaddingPx - thumbSizePx),
                y = 0
            )
            else -> IntOffset(
                x = Math.round(thumbPaddingPx),
                y = 0
            )
        },
        animationSpec = tween(
            durationMillis = 250,
            easing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
        ),
        label = "ThumbOffset"
    )

    // 轨道颜色动画
    val trackColor by animateColorAsState(
        targetValue = if (checked) colors.checkedTrackColor else colors.uncheckedTrackColor,
        animationSpec = tween(250),
        label = "TrackColor"
    )

    // 滑块颜色动画
    val thumbColor by animateColorAsState(
        targetValue = if (checked) colors.checkedThumbColor else colors.uncheckedThumbColor,
        animationSpec = tween(250),
        label = "ThumbColor"
    )

    // 交互修饰符
    val toggleModifier = if (onCheckedChange != null) {
        Modifier.toggleable(
            value = checked,
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            role = Role.Switch,
            onValueChange = { if (!isLoading) onCheckedChange(it) }
        )
    } else Modifier

    // The offset math assumes that the laid-out track is exactly the given width in pixels.
    Box(
        modifier = modifier
            .size(width = width, height = height) // 强制显示dp尺寸
            .then(toggleModifier),
        contentAlignment = Alignment.CenterStart
    ) {
        // 轨道绘制
        Canvas(modifier = Modifier.fillMaxSize()) {
            val radius = size.height / 2
            drawRoundRect(
                color = trackColor,
                topLeft = Offset.Zero,
                size = size,
                cornerRadius = CornerRadius(radius),
                alpha = if (enabled) 1f else 0.6f
            )
        }

        // 滑块绘制
        if (thumbContent == null) {
            Box(
                modifier = Modifier
                    .offset { thumbOffset }
                    .size(thumbSize)
                    .shadow(2.dp, CircleShape, clip = false)
                    .background(thumbColor, CircleShape),
                contentAlignment = Alignment.TopStart
            ) {
                if (isLoading) {
                    // This is the same centered spinner as in KMPSwitch, at 70% of the thumb size.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(thumbSize * 0.7f)
                            .align(Alignment.Center),
                        color = Color.Black.copy(alpha = 0.5f),
                        strokeWidth = 2.dp,
                        trackColor = Color.Transparent,
                        strokeCap = StrokeCap.Round
                    )
                }
            }
        } else {
            // As in KMPSwitch, the custom content receives no offset, so the checked position does
            // not move it.
            thumbContent()
        }
    }
}

/**
 * Sends debug messages to KmpLogUtils under the fixed tag "KMPSwitch".
 */
private fun log(msg: String) {
    KmpLogUtils.d("KMPSwitch", msg)
}
