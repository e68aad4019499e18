package com.example.shared.feature.toolMedia.video.play

/**
 * A playback control that VideoPlayerBridge hands to its command handler (the local player or the TV).
 */
sealed class VideoPlaybackCommand {
    data object Play : VideoPlaybackCommand()
    data object Pause : VideoPlaybackCommand()
    data class SeekTo(val positionMs: Long) : VideoPlaybackCommand()
}
