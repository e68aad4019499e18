@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.example.shared.feature.toolMedia.video.play

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Play/pause, elapsed time, seek bar and duration over the video (local player or the TV), all
 * driven through the player bridge's state and commands.
 */
@Composable
fun VideoControls(
    state: VideoPlaybackState,
    play: () -> Unit,
    pause: () -> Unit,
    seekTo: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // While the thumb is dragged the bar follows the finger; the seek is sent on release.
    var dragging by remember { mutableStateOf<Float?>(null) }
    val duration = state.durationMs.coerceAtLeast(0L)
    val progress = dragging ?: if (duration > 0) state.positionMs.toFloat() / duration else 0f
    Row(modifier = modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { if (state.isPlaying) pause() else play() }) {
            Icon(if (state.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = null, tint = Color.White)
        }
        Text(formatTime(state.positionMs), color = Color.White, fontSize = 10.sp, modifier = Modifier.widthIn(min = 35.dp))
        Slider(
            value = progress.coerceIn(0f, 1f),
            onValueChange = { dragging = it },
            onValueChangeFinished = {
                dragging?.let { seekTo((it * duration).toLong()) }
                dragging = null
            },
            modifier = Modifier.weight(1f),
            thumb = ComposableSingletonsVideoControlsKt.lambda_277435862,
            track = ComposableSingletonsVideoControlsKt.lambda_454739593,
        )
        Text(formatTime(duration), color = Color.White, fontSize = 10.sp, modifier = Modifier.widthIn(min = 35.dp))
    }
}

private fun formatTime(ms: Long): String {
    val s = ms / 1000
    return "${(s / 60).toString().padStart(2, '0')}:${(s % 60).toString().padStart(2, '0')}"
}
