/*
 * Immutable audio playback snapshot whose methods derive mm:ss labels, a progress fraction and a
 * rotation flag from position, duration and play state.
 */
package com.example.shared.feature.toolMedia.bean

import androidx.compose.runtime.Immutable

@Immutable
data class AudioPlayerStatus(
    val id: Long = 0L,
    val currentPositionMs: Long = 0L,
    val durationMs: Long = 0L,
    val playState: PlayState = PlayState.IDLE,
    val errorMessage: String? = null
) {
    /**
     * 格式化当前播放时间 (00:00)
     */
    fun getDisplayCurrentTime(): String {
        // Integer division drops partial seconds and minutes are not capped at 59, so 3725999 ms
        // shows as "62:05".
        val s = currentPositionMs / 1000
        val minute = s / 60
        val second = s % 60
        return "${minute.toString().padStart(2, '0')}:${second.toString().padStart(2, '0')}"
    }

    /**
     * 格式化总时长
     */
    fun getDisplayDuration(): String {
        val s = durationMs / 1000
        val minute = s / 60
        val second = s % 60
        return "${minute.toString().padStart(2, '0')}:${second.toString().padStart(2, '0')}"
    }

    /**
     * 进度条百分比 (0.0 - 1.0)
     */
    fun getProgress(): Float {
        // A zero or negative duration returns 0 instead of dividing by it; 30000 ms into 120000 ms
        // gives 0.25.
        return if (durationMs > 0) {
            currentPositionMs.toFloat() / durationMs.toFloat()
        } else {
            0f
        }
    }

    /**
     * 是否需要旋转动画
     */
    fun isNeedRotation(): Boolean {
        return playState == PlayState.PLAYING
    }
}
