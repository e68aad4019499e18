/*
 * Holds shared composable lambdas for a remote-control slider's thumb and track, and for a
 * text-input placeholder. Storing them as @JvmField properties of objects creates each lambda
 * once, so every caller gets the same instance. The track reads the SliderState it is given and
 * draws a filled portion proportional to the current value.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.example.shared.feature.remoteControl.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.example.shared.common.config.remoteTextPrimary
import com.example.shared.common.config.remoteTextSecondary

object ComposableSingletons {

    /**
     * The thumb is an 8dp circle; offset shifts where it is drawn down by 3dp without changing the
     * space it takes in layout.
     */
    @JvmField
    val sliderThumb: @Composable (SliderState) -> Unit = {
        Box(
            modifier = Modifier
                .size(8.dp)
                .offset(y = 3.dp)
                .background(remoteTextPrimary, CircleShape)
        )
    }

    @JvmField
    val sliderTrack: @Composable (SliderState) -> Unit = { sliderState ->
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
        ) {
            // The value's fraction of the range, e.g. range 0f..10f with value 2.5f gives 0.25, so
            // the filled line ends a quarter of the way across.
            val thumbPosition =
                (sliderState.value - sliderState.valueRange.start) / (sliderState.valueRange.endInclusive - sliderState.valueRange.start)

            // Whole track first, then the part up to the current value on top of it
            drawLine(
                color = remoteTextPrimary,
                start = Offset(0f, size.height / 2f),
                end = Offset(size.width, size.height / 2f),
                strokeWidth = size.height,
                cap = StrokeCap.Round
            )
            // Uses the canvas height as stroke width and centres the line vertically, so both
            // lines exactly fill the 2dp-tall canvas.
            drawLine(
                color = Color(0xFF747A93),
                start = Offset(0f, size.height / 2f),
                end = Offset(size.width * thumbPosition, size.height / 2f),
                strokeWidth = size.height,
                cap = StrokeCap.Round
            )
        }
    }

    /**
     * Nested object, so the placeholder is reached as
     * ComposableSingletons.ControlOverlay.inputPlaceholder.
     */
    object ControlOverlay {
        /**
         * Shows fixed placeholder text in the secondary text colour.
         */
        @JvmField
        val inputPlaceholder: @Composable () -> Unit = {
            Text(
                color = remoteTextSecondary,
                text = "请输入内容"
            )
        }
    }
}
