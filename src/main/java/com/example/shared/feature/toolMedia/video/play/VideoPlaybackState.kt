package com.example.shared.feature.toolMedia.video.play

/**
 * 播放器的统一播放状态。
 */
data class VideoPlaybackState(
    val isPlaying: Boolean = false,
    val positionMs: Long = 0,
    val durationMs: Long = 0,
    val isCompleted: Boolean = false,
    val errorMessage: String? = null
)
