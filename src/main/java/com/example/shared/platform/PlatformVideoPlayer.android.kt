/*
 * Plays a video URL through an ExoPlayer shown in a Compose view, linking it to a
 * VideoPlayerBridge in both directions. Bridge commands drive the player, while listener callbacks
 * and a once-per-second poll push VideoPlaybackState snapshots back to the bridge. The player is
 * rebuilt when url changes, and that restarts every effect keyed on it. Playback starts by itself
 * once for each player instance.
 */
package com.example.shared.platform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.example.shared.feature.toolMedia.video.play.VideoPlaybackCommand
import com.example.shared.feature.toolMedia.video.play.VideoPlaybackState
import com.example.shared.feature.toolMedia.video.play.VideoPlayerBridge
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
fun VideoPlayerView(
    url: String,
    modifier: Modifier,
    bridge: VideoPlayerBridge
) {
    val context = PlatformContextProvider.androidPlatformContext.appContext
    // Keyed on url, so a new URL builds and prepares a fresh player, while recomposition alone
    // keeps the same instance.
    val exoPlayer = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
        }
    }

    // onDispose unbinds the command handler before releasing the player, so no later command
    // reaches a released player.
    DisposableEffect(exoPlayer, bridge) {
        bridge.bindCommandHandler { command ->
            when (command) {
                VideoPlaybackCommand.Play -> {
                    // play() from the ended state would stay at the end, so Play restarts from the
                    // beginning.
                    if (exoPlayer.playbackState == Player.STATE_ENDED) {
                        exoPlayer.seekTo(0)
                    }
                    exoPlayer.play()
                }

                VideoPlaybackCommand.Pause -> exoPlayer.pause()
                is VideoPlaybackCommand.SeekTo -> exoPlayer.seekTo(command.positionMs)
            }
            // Pushes a snapshot right away rather than waiting for a listener callback or the next
            // poll.
            bridge.updateState(exoPlayer.toVideoPlaybackState())
        }
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                bridge.updateState(exoPlayer.toVideoPlaybackState())
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                bridge.updateState(exoPlayer.toVideoPlaybackState())
            }

            // Uses a fixed fallback text when the exception carries no message.
            override fun onPlayerError(error: PlaybackException) {
                bridge.updateState(
                    exoPlayer.toVideoPlaybackState(
                        error.message ?: "视频播放失败"
                    )
                )
            }
        }
        exoPlayer.addListener(listener)
        // Gives the bridge an initial state before any player event fires.
        bridge.updateState(exoPlayer.toVideoPlaybackState())

        onDispose {
            bridge.bindCommandHandler(null)
            exoPlayer.removeListener(listener)
            exoPlayer.release()
        }
    }

    // Reports playback progress once per second while the effect is active.
    LaunchedEffect(exoPlayer) {
        // Position moves without listener events, so this poll is what reports progress between
        // state changes.
        while (isActive) {
            bridge.updateProgressState(exoPlayer.toVideoPlaybackState())
            delay(1000)
        }
    }

    AndroidView(
        factory = { ctx ->
            PlayerView(ctx).apply {
                player = exoPlayer
                // Built-in controls are hidden because control comes through bridge commands.
                useController = false
            }
        },
        modifier = modifier,
        onRelease = {
            exoPlayer.release()
        },
        update = { view ->
            view.player = exoPlayer
        }
    )

    // Runs once per player, so it runs again only when a new url creates a new player.
    LaunchedEffect(exoPlayer) {
        exoPlayer.play()
    }
}

private fun ExoPlayer.toVideoPlaybackState(
    errorMessage: String? = null
): VideoPlaybackState {
    // Unknown or negative duration becomes 0. Position is clamped to the duration only when it is
    // known, so 5200 with duration 5000 gives 5000.
    val durationMs = if (duration == C.TIME_UNSET || duration < 0) 0L else duration
    val currentPositionMs = currentPosition.coerceAtLeast(0L)
    return VideoPlaybackState(
        isPlaying = isPlaying,
        positionMs = if (durationMs > 0L) currentPositionMs.coerceIn(0L, durationMs) else currentPositionMs,
        durationMs = durationMs,
        isCompleted = playbackState == Player.STATE_ENDED,
        errorMessage = errorMessage
    )
}
