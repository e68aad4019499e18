/*
 * Shows a 56 dp remote-control icon over the whole available area, starting 16 dp from the right
 * edge with its center two-thirds of the way down, and lets the user tap or drag it. A tap calls
 * onNavigateToControl. Dragging adds pixel deltas to two remembered offsets, with vertical
 * movement clamped to the safe-drawing band and horizontal movement left free. When a drag ends
 * with the button's center outside the width or the safe vertical band, onHideRequested runs and
 * both offsets return to zero.
 */
package com.example.shared.feature.toolMedia.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp


import kotlin.math.roundToInt

import org.jetbrains.compose.resources.painterResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.cachedRemoteControlIcon
import org.jetbrains.compose.resources.DrawableResource

/**
 * 投屏时悬浮的可拖动按钮
 *
 * @param onNavigateToControl 点击按钮时触发的回调
 * @param onHideRequested 当拖拽超出屏幕边界时触发的回调
 */
@Composable
fun CastControlFab(
    onNavigateToControl: () -> Unit,
    onHideRequested: () -> Unit = {}
) {
    // Density converts the dp layout values into the pixel units that drag deltas arrive in.
    val density = LocalDensity.current
    // 保存拖动的X和Y偏移量
    var dragOffsetX by remember { mutableFloatStateOf(0f) }
    // Both offsets are in pixels, relative to the initial position, and survive recomposition;
    // zero means the button sits at its start spot.
    var dragOffsetY by remember { mutableFloatStateOf(0f) }

    // 获取安全区域（状态栏、导航栏等）的内边距
    val safeDrawingPadding = WindowInsets.safeDrawing.asPaddingValues()
    // The top and bottom safe-drawing insets, in pixels, bound both the vertical drag range and
    // the hide check.
    val safeTopPx = with(density) { safeDrawingPadding.calculateTopPadding().toPx() }
    val safeBottomPx = with(density) { safeDrawingPadding.calculateBottomPadding().toPx() }

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(), // 填满父容器
        contentAlignment = Alignment.TopStart
    ) {
        // maxWidth and maxHeight come from this box's constraints, so positions follow the
        // parent's size.
        val buttonSize = 56.dp

        // 计算按钮的初始位置（右边，高度三分之二处）
        val initialX = maxWidth - buttonSize - 16.dp // 距离右边缘16dp
        // Example: a 360 by 720 dp area gives initialX 288 dp and initialY 452 dp, so the center
        // starts at (316, 480) dp.
        val initialY = maxHeight * 2 / 3 - buttonSize / 2 // 高度的三分之二，然后居中


        // The dp offset sets the start position and the pixel offset after it adds the drag, so
        // the drawn position is their sum.
        Box(
            modifier = Modifier
                // 1. 先偏移到初始位置，再叠加拖动的偏移量
                .offset(x = initialX, y = initialY)
                .offset {
                    // The lambda form reads the drag state during placement, and roundToInt snaps
                    // the float offsets to whole pixels.
                    IntOffset(
                        x = dragOffsetX.roundToInt(),
                        y = dragOffsetY.roundToInt(),
                    )
                }
                .size(buttonSize)
                .pointerInput(Unit) {
                    // Tap and drag detection sit in separate pointerInput blocks keyed on Unit, so
                    // neither restarts on recomposition.
                    detectTapGestures(
                        onTap = { onNavigateToControl() }
                    )
                }
                .pointerInput(Unit) {
                    // Each drag delta is consumed. X accumulates freely, while Y is held between
                    // safeTop minus initialY and the height less the bottom inset, initialY and
                    // the button size. For example, initialY 452, safeTop 24, height 720, bottom
                    // 48 and size 56 px give a Y range of [-428, 164].
                    detectDragGestures(
                        onDragStart = { },
                        onDragEnd = {
                            // 将Dp转换为Px以便计算
                            val buttonSizePx = with(density) { buttonSize.toPx() }
                            val initialXPx = with(density) { initialX.toPx() }
                            val initialYPx = with(density) { initialY.toPx() }
                            val maxWidthPx = with(density) { maxWidth.toPx() }
                            val maxHeightPx = with(density) { maxHeight.toPx() }

                            // 拖动结束时检查按钮中心点是否在屏幕外
                            val halfButtonPx = buttonSizePx / 2
                            val currentX = initialXPx + dragOffsetX + halfButtonPx
                            val currentY = initialYPx + dragOffsetY + halfButtonPx

                            // 检查是否超出屏幕边界
                            if (
                                currentX < 0f ||
                                currentX > maxWidthPx ||
                                currentY < safeTopPx || // 顶部不能进入状态栏区域
                                currentY > maxHeightPx - safeBottomPx // 底部不能进入导航栏区域
                            ) {
                                // With the example layout at density 1, the center passes the
                                // right edge once dragOffsetX exceeds 44 px, and the left edge
                                // once it drops below -316 px.
                                onHideRequested() // 触发隐藏回调
                                // 拖拽式隐藏后，重置偏移量，以便下次能从初始位置出现
                                dragOffsetX = 0f
                                dragOffsetY = 0f
                            }
                        },
                        onDragCancel = { },
                        onDrag = { change, dragAmount ->
                            // 表示已经处理了这个事件
                            change.consume()

                            val buttonSizePx = with(density) { buttonSize.toPx() }
                            val initialYPx = with(density) { initialY.toPx() }
                            val maxHeightPx = with(density) { maxHeight.toPx() }

                            // 2. X轴拖动时不做边界限制，允许按钮超出屏幕
                            dragOffsetX += dragAmount.x
                            // 限制Y轴，防止按钮被拖进顶部状态栏或底部导航栏区域
                            dragOffsetY = (dragOffsetY + dragAmount.y).coerceIn(
                                minimumValue = safeTopPx - initialYPx,
                                maximumValue = maxHeightPx - safeBottomPx - initialYPx - buttonSizePx
                            )
                        }
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // 悬浮按钮图标
            Image(
                painter = painterResource(
                    Res.drawable.cachedRemoteControlIcon
                ),
                contentDescription = "遥控器",
                modifier = Modifier.size(52.dp)
            )
        }
    }
}
