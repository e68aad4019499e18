package com.example.shared.platform

/**
 * 音频播放事件监听器接口。
 *
 * 外部可通过此接口监听播放器的生命周期事件，包括播放、暂停、恢复、完成、停止、错误和进度等。
 *
 * 使用方式：
 * ```kotlin
 * player.setListener(object : PlatformAudioPlayerListener {
 *     override fun onPlay() { /* 开始播放 */ }
 *     override fun onComplete() { /* 播放完成 */ }
 *     override fun onError(exception: Exception) { /* 播放错误 */ }
 *     override fun onProgress(currentMs: Int, totalMs: Int) { /* 进度更新 */ }
 * })
 * ```
 */
interface PlatformAudioPlayerListener {
    /** 音频开始播放。 */
    fun onPlay() {}

    /** 音频播放暂停。 */
    fun onPause() {}

    /** 音频恢复播放。 */
    fun onResume() {}

    /** 音频播放完成（自然结束）。 */
    fun onComplete() {}

    /** 播放器停止（调用了 stop() 方法）。 */
    fun onStop() {}

    /**
     * 播放器发生错误。
     *
     * @param exception 错误异常对象，包含错误详情
     */
    fun onError(exception: Exception) {}

    /**
     * 播放进度更新通知，每 500ms 回调一次。
     *
     * @param currentMs 当前播放位置（毫秒）
     * @param totalMs 音频总时长（毫秒）
     */
    fun onProgress(currentMs: Int, totalMs: Int)
}
