/*
 * Turns touches on a pad into remote-control gestures and passes each one to the caller's
 * onGesture callback. Two pointer-input handlers run on the same Box, one for taps and one for
 * drags, and both restart when onGesture changes. A drag adds up its movement in a local offset
 * and sets indicatorOffset, the only Compose state here, which drives the circle that follows the
 * finger. When the drag ends, toRemoteFling turns the total movement into a fling direction, or
 * into nothing if the drag was too short.
 */
package com.example.shared.feature.remoteControl.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.evvitra.ad.inland.resources.Res.drawable as TcastDrawables
import cn.evvitra.ad.inland.resources.Res.string as TcastStrings
import cn.evvitra.ad.inland.resources.controller_touchpad_tips
import cn.evvitra.ad.inland.resources.remoteIcDownNormal
import cn.evvitra.ad.inland.resources.remoteIcLeftNormal
import cn.evvitra.ad.inland.resources.remoteIcRightNormal
import cn.evvitra.ad.inland.resources.remoteIcUpNormal

import com.example.shared.common.config.color666666
import com.example.shared.common.config.remoteAccent
import com.example.shared.tcastprotocol.remote.RemoteGesture

import kotlin.math.abs
import kotlin.math.roundToInt

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * 遥控器触摸板：
 * - 单击：发送 SingleTap
 * - 双击：发送 DoubleTap
 * - 滑动：上下左右以 64dp 为阈值映射为对应 fling 手势，按住显示指示圆点随手指移动，松手隐藏
 */
@Composable
fun TouchPad(
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
    onGesture: (RemoteGesture) -> Unit = {},
) {
    // Both pixel values come from the current density, so the circle size and the fling threshold
    // stay the same physical size on every screen.
    val density = LocalDensity.current
    val sizePx = with(density) { size.toPx() }
    val flingThreshold = with(density) { 64.dp.toPx() }
    // Null means no drag is running, and the indicator circle is then not composed at all.
    var indicatorOffset by remember { mutableStateOf<Offset?>(null) }

    Box(
        modifier = modifier
            .pointerInput(onGesture) {
                // Taps get their own handler, separate from the drag handler below.
                detectTapGestures(
                    onDoubleTap = { onGesture(RemoteGesture.DoubleTap) },
                    onTap = { onGesture(RemoteGesture.SingleTap) },
                )
            }
            .pointerInput(onGesture) {
                // The total drag movement lives inside this handler scope and is reset at each
                // drag start, so the sum never carries over from one drag to the next.
                var acc = Offset.Zero
                // A fling is only sent from onDragEnd. A cancelled drag just hides the indicator
                // and sends nothing.
                detectDragGestures(
                    onDragStart = { start ->
                        acc = Offset.Zero
                        indicatorOffset = start
                    },
                    onDragEnd = {
                        indicatorOffset = null
                        acc.toRemoteFling(flingThreshold)?.let(onGesture)
                    },
                    onDragCancel = { indicatorOffset = null },
                    onDrag = { change, drag ->
                        change.consume()
                        acc += drag
                        indicatorOffset = change.position
                    },
                )
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The four arrow images come before the indicator, so a circle moving over them is drawn
        // on top.
        Image(painter = painterResource(TcastDrawables.remoteIcLeftNormal),
            contentDescription = "Direction_Left",
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 12.dp))
        Image(painter = painterResource(TcastDrawables.remoteIcRightNormal),
            contentDescription = "Direction_Right",
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 12.dp))
        Image(painter = painterResource(TcastDrawables.remoteIcUpNormal),
            contentDescription = "Direction_Up",
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 12.dp))
        Image(painter = painterResource(TcastDrawables.remoteIcDownNormal),
            contentDescription = "Direction_Down",
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 12.dp))

        // The state is read into a local val so the null check can smart-cast it. A delegated var
        // cannot be smart-cast.
        val pos = indicatorOffset
        if (pos != null) {
            // The offset subtracts half the circle size so the circle is centred on the finger.
            // For example, with size 40dp at density 2 (80px) and the finger at (200, 300), the
            // top-left corner goes to (160, 260).
            Box(
                modifier = Modifier
                    .size(size)
                    .offset { IntOffset((pos.x - sizePx / 2).roundToInt(), (pos.y - sizePx / 2).roundToInt()) }
                    .clip(CircleShape)
                    .background(remoteAccent.copy(alpha = 0.25f))
                    .border(BorderStroke(1.dp, remoteAccent.copy(alpha = 0.6f)), CircleShape),
            )
        }
        // The hint text is composed last, so it is drawn above the indicator circle.
        Text(
            stringResource(TcastStrings.controller_touchpad_tips),
            modifier = Modifier.align(Alignment.Center),
            color = color666666,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Returns null only when both axes are below the threshold. At exactly the threshold the drag
 * still counts as a fling.
 */
private fun Offset.toRemoteFling(thresholdPx: Float): RemoteGesture? {
    val ax = abs(x)
    val ay = abs(y)
    if (ax < thresholdPx && ay < thresholdPx) return null
    // The larger axis wins, and a tie goes to the vertical branch. For example, with a 128px
    // threshold and a total of (150, -90), 150 > 90 and x > 0, so the result is FlingRight. With
    // (-100, -140), the result is FlingUp.
    return if (ax > ay) {
        if (x > 0f) RemoteGesture.FlingRight else RemoteGesture.FlingLeft
    } else {
        if (y > 0f) RemoteGesture.FlingDown else RemoteGesture.FlingUp
    }
}
