/*
 * Supplies the thumb and track drawing for a Material3 slider, likely the video playback progress
 * bar. The thumb is a fixed 10dp white circle. The track reads the SliderState value and range,
 * turns them into a played fraction, and paints a red bar of that width over a faint full-width
 * bar. The opt-in is needed because SliderState is an experimental Material3 API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.example.shared.feature.toolMedia.video.play

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.example.shared.common.config.colorWhite
import com.example.shared.common.config.colorWhite20

/**
 * The lambdas are vals in an object, so each is created once and reused. The suppression permits
 * the numeric-suffixed property names.
 */
@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsVideoControlsKt {
    // Slider thumb: a small white circle.
    internal val lambda_277435862: @Composable (SliderState) -> Unit =
        {
            Box(
                modifier =
                    Modifier
                        .size(10.dp)
                        .background(
                            colorWhite,
                            CircleShape
                        )
            )
        }

    // Slider track: a faint full-width bar with the played part drawn over it.
    internal val lambda_454739593: @Composable (SliderState) -> Unit =
        { sliderState: SliderState ->
            val start = sliderState.valueRange.start
            val end = sliderState.valueRange.endInclusive
            val progressFraction =
                (
                    if (end > start) {
                        ((sliderState.value - start) / (end - start)).coerceIn(0.0f, 1.0f)
                    } else {
                        // When the range is empty or inverted (end <= start), the fraction falls
                        // back to 0. This avoids dividing by zero or a negative span, and leaves
                        // the red bar with zero width.
                        0f
                    }
                )
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .offset(y = (-2).dp)
                        .height(12.dp),
                contentAlignment = Alignment.Companion.CenterStart
            ) {
                // This bar is drawn first inside the Box, so the red progress bar that follows
                // paints on top of it. The 999dp corner radius is far larger than the 3dp height,
                // which makes both ends fully round.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(3.dp)
                            .clip(RoundedCornerShape(999.dp))
                            .background(
                                colorWhite20
                            )
                )
                // The width is a fraction of the outer box. For a range of 0..100 and a value of
                // 25, the fraction is (25-0)/(100-0)=0.25, giving a quarter-width bar. Values
                // outside the range were already clamped to 0..1.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth(progressFraction)
                            .height(3.dp)
                            .clip(RoundedCornerShape(999.dp))
                            .background(
                                Color(
                                    0xFFFF1D28
                                )
                            )
                )
            }
        }
}
