/*
 * Holds the player's playback state as observable Compose state and forwards play, pause and seek
 * commands to whichever handler is currently bound. The player side pushes updates in through
 * updateProgressState, updateState, updatePosition and updateDuration, while UI code reads state
 * and calls the command methods. Commands sent while no handler is bound are dropped, because each
 * call invokes the handler null-safely.
 */
package com.example.shared.feature.toolMedia.video.play

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class VideoPlayerBridge {
    var state by mutableStateOf(VideoPlaybackState())
        private set

    private var commandHandler: ((VideoPlaybackCommand) -> Unit)? = null

    fun bindCommandHandler(handler: ((VideoPlaybackCommand) -> Unit)?) {
        commandHandler = handler
    }

    fun play() = commandHandler?.invoke(VideoPlaybackCommand.Play)

    fun pause() = commandHandler?.invoke(VideoPlaybackCommand.Pause)

    /**
     * The state position is moved before the command goes out, so the UI shows the target even if
     * no handler is bound. A negative target is clamped to 0.
     */
    fun seekTo(positionMs: Long) {
        val target = positionMs.coerceAtLeast(0L)
        state = state.copy(positionMs = target)
        commandHandler?.invoke(VideoPlaybackCommand.SeekTo(target))
    }

    fun updatePosition(positionMs: Long) {
        state = state.copy(positionMs = positionMs.coerceAtLeast(0L))
    }

    fun updateDuration(durationMs: Long) {
        state = state.copy(durationMs = durationMs.coerceAtLeast(0L))
    }

    /**
     * 只有真正影响progress显示的字段变化时，才更新公开状态。
     */
    fun updateProgressState(newState: VideoPlaybackState) {
        val current = state
        // Positions are compared in whole seconds. For example, 1200 ms and 1900 ms both give 1,
        // so an update inside the same second is skipped when the other fields match.
        val currentSeconds = current.positionMs.coerceAtLeast(0L) / 1_000L
        val newSeconds = newState.positionMs.coerceAtLeast(0L) / 1_000L

        val onlyProgressOrPositionChanged =
            current.isPlaying == newState.isPlaying &&
                current.durationMs == newState.durationMs &&
                current.isCompleted == newState.isCompleted &&
                current.errorMessage == newState.errorMessage

        if (onlyProgressOrPositionChanged && currentSeconds == newSeconds) {
            return
        }

        state = newState.copy(
            positionMs = when {
                // A completed clip with a known duration snaps to its full duration. Otherwise the
                // position is floored to the second, so 3700 ms becomes 3000 ms, then capped at
                // the duration.
                newState.isCompleted && newState.durationMs > 0L -> newState.durationMs
                newState.durationMs > 0L -> (newSeconds * 1_000L).coerceIn(0L, newState.durationMs)
                else -> (newSeconds * 1_000L).coerceAtLeast(0L)
            }
        )
    }

    fun updateState(newState: VideoPlaybackState) {
        state = newState
    }
}
