/*
 * Composables for the on-demand playback part of a remote-control screen: a row of speed and
 * quality badges and a seek bar, all drawn from a ControllerUiState. None of them keeps local
 * state. Every shown value is read from the state passed in, and every interaction goes out
 * through callbacks, either as a RemoteAction or as raw slider progress. The caller must write the
 * new progress back into the state for the thumb to move. The file-level opt-in covers the
 * experimental Material 3 slider API used for the custom track.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.example.shared.feature.remoteControl.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.remoteIcVodBg

import com.example.shared.common.config.remoteTextPrimary
import com.example.shared.feature.remoteControl.model.ControllerUiState
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.tcastprotocol.remote.RemoteAction

import org.jetbrains.compose.resources.painterResource

/**
 * Fixed 120 by 80 dp tap target. The background image fills the whole box, and the title and value
 * lines are stacked over it. A tap anywhere in the box calls onClick.
 */
@Composable
fun SpeedQualityBadge(
    title: String,
    value: String,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(120.dp, 80.dp)
            .noEffectClickable(onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(Res.drawable.remoteIcVodBg),
            contentDescription = "Voice_Record",
            modifier = Modifier.fillMaxSize(),
            )
        // align(Center) overrides the box's TopStart content alignment for this column only, so
        // the text sits in the middle of the image rather than at its corner.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 8.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                color = remoteTextPrimary,
                fontSize = 12.sp,
            )
            Text(
                text = value,
                color = remoteTextPrimary,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * The speed label is shown exactly as given, but the quality label first goes through
 * qualityDisplayName. Each badge tap sends one RemoteAction and leaves any change of state to
 * whoever handles onAction.
 */
@Composable
fun SpeedQualityRow(
    state: ControllerUiState,
    onAction: (RemoteAction) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(40.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SpeedQualityBadge(title = "倍速", value = state.speedLabel) {
            onAction(RemoteAction.Speed)
        }
        SpeedQualityBadge(title = "画质", value = qualityDisplayName(state.qualityLabel)) {
            onAction(RemoteAction.Quality)
        }
    }
}

@Composable
fun VodSeekLayout(
    state: ControllerUiState,
    onProgressChange: (Float) -> Unit,
    onProgressChangeFinished: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both time labels come preformatted from the state and are pushed to the two ends of the
        // row above the slider.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = state.currentTimeLabel,
                color = remoteTextPrimary,
                fontSize = 12.sp,
            )
            Text(
                text = state.totalTimeLabel,
                color = remoteTextPrimary,
                fontSize = 12.sp,
            )
        }
        // Clamping keeps an out-of-range progress inside the slider's default 0..1 range, so 1.3
        // shows as 1 and -0.2 as 0. onValueChange receives every drag position, and
        // onValueChangeFinished fires once when the drag ends.
        Slider(
            value = state.vodProgress.coerceIn(0f, 1f),
            onValueChange = onProgressChange,
            modifier = Modifier.height(24.dp),
            onValueChangeFinished = onProgressChangeFinished,
            thumb = {
                Box(
                    modifier = Modifier
                        .size(18.dp)
                        .clip(RoundedCornerShape(9.dp))
                        .background(Color.Black.copy(alpha = 0.2f)),
                )
            },
            track = { sliderState ->
                // Background bar with the played part filled in
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(remoteTextPrimary.copy(alpha = 0.2f)),
                ) {
                    // The slider's current value is used directly as a width fraction. This works
                    // because the value range is the default 0..1, so a value of 0.25 fills a
                    // quarter of the track.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(sliderState.value)
                            .height(4.dp)
                            .background(remoteTextPrimary),
                    )
                }
            },
        )
    }
}

/**
 * Matching is case-insensitive, so "FHD" and "fhd" give the same label. "sd" and "fd" share one
 * label, and any code not listed is returned unchanged.
 */
private fun qualityDisplayName(code: String): String = when (code.lowercase()) {
    "sd", "fd" -> "流畅"
    "shd" -> "准高清"
    "hd" -> "标清"
    "fhd" -> "1080P"
    "uhd" -> "4K"
    "dolby" -> "杜比"
    "hdr10" -> "臻彩"
    else -> code
}
