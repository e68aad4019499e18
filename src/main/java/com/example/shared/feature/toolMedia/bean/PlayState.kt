package com.example.shared.feature.toolMedia.bean

/**
 * scene: 播放状态.
 */
enum class PlayState {
    /** 初始态. */
    IDLE,
    /** 加载中. */
    BUFFERING,
    /** 播放中. */
    PLAYING,
    /** 暂停中. */
    PAUSED,
    /** 错误. */
    ERROR
}
