package com.example.shared.feature.toolMedia.audio

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp


import org.jetbrains.compose.resources.painterResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.ic_next_fill_white
import cn.evvitra.ad.inland.resources.ic_pre_fill_white

object ComposableSingletonsAudioPlayScreen {
    internal val lambda_1551869505: @Composable () -> Unit =
        @Composable {
            // With no content description, accessibility services skip this image.
            Image(
                painter = painterResource(Res.drawable.ic_pre_fill_white),
                contentDescription = null,
            )
        }

    internal val lambda_2059952274: @Composable () -> Unit =
        @Composable {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                tint = Color.White
            )
        }

    internal val lambda1553454007: @Composable () -> Unit =
        @Composable {
            Image(
                painter = painterResource(Res.drawable.ic_next_fill_white),
                contentDescription = null,
            )
        }

    internal val lambda431988135: @Composable (SliderState) -> Unit =
        @Composable { sliderState ->
            Canvas(
                modifier = Modifier.fillMaxWidth().height(2.dp),
                onDraw = { drawSliderTrack(sliderState) }
            )
        }

    internal val lambda570773542: @Composable (SliderState) -> Unit =
        @Composable {
            // The thumb is an 8dp white circle shifted 3dp down. The track canvas is 2dp high.
            Box(modifier = Modifier.size(8.dp).offset(y = 3.dp).background(Color.White, CircleShape))
        }
}

/**
 * Draws a gray full-width track, then a white progress line over it. Both are as thick as the
 * canvas height.
 */
private fun DrawScope.drawSliderTrack(sliderState: SliderState) {
    val width = size.width
    // Both lines sit on the vertical middle. With StrokeCap.Round, each end extends half the
    // stroke width past its endpoint.
    val centerY = size.height / 2f
    
    // 计算当前进度位置
    val range = sliderState.valueRange.endInclusive.toFloat() - sliderState.valueRange.start.toFloat()
    // This is the position as a share of the range. For example, a range of 0..100 with a value of
    // 25 gives 0.25, so the white line ends at a quarter of the width.
    val fraction = (sliderState.value - sliderState.valueRange.start.toFloat()) / range
    
    // 绘制背景轨道 (灰色)
    drawLine(
        color = Color.Gray.copy(alpha = 0.5f),
        start = Offset(0f, centerY),
        end = Offset(width, centerY),
        strokeWidth = size.height, // 这里的 2.dp 是 Modifier 设置的高度
        cap = StrokeCap.Round
    )

    // 绘制进度 (白色)
    drawLine(
        color = Color.White,
        start = Offset(0f, centerY),
        end = Offset(width * fraction, centerY),
        strokeWidth = size.height,
        cap = StrokeCap.Round
    )
}
