/*
 * Plays audio through one MediaPlayer at a time, either from a URL or from an app asset, creating
 * a new player on each play call and releasing the previous one. isPrepared gates every control
 * and query so none of them reach a player that is still preparing or stopped, while isPaused
 * marks only a stop made by pause(), which resume() requires. The volume lives in currentVolume
 * and is applied when the player is prepared, so a setVolume before play still takes effect. A
 * coroutine on the Main dispatcher polls the position every 500 ms and reports through onProgress;
 * URL preparation and resume start it, and pause, stop, release and new plays cancel it. Every
 * event goes to the optional listener.
 */
package com.example.shared.platform

import android.content.Context
import android.media.MediaPlayer

import com.example.shared.foundation.utils.KmpLogUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Android 端音频播放器实现。
 *
 * 基于 Android MediaPlayer 框架，实现在线 URL 流播放和本地资源播放。
 * 支持准备、播放、暂停、停止、快进、音量控制、进度监控等完整功能。
 *
 * 功能特性：
 * - 在线音频 URL 播放（支持网络流播放）
 * - 本地音频资源播放（assets 目录）
 * - 播放控制（播放、暂停、恢复、停止）
 * - 快进跳转（seekTo）
 * - 音量调节（0.0 ~ 1.0）
 * - 播放进度监控（通过协程定时回调）
 * - 生命周期事件回调（播放、暂停、恢复、完成、停止、错误）
 *
 * @see PlatformAudioPlayerListener 播放事件监听接口
 */
class PlatformAudioPlayer {

    /** Android 应用上下文，用于访问 assets 资源 */
    private val realContext: Context =
        (PlatformContextProvider.getPlatformContext() as AndroidPlatformContext).appContext

    /** 媒体播放器实例，延迟初始化 */
    private var mediaPlayer: MediaPlayer? = null

    /** 音频准备就绪标志，true 表示可以安全调用播放相关方法 */
    private var isPrepared = false

    /** 是否处于暂停状态 */
    private var isPaused = false

    /** 当前音频音量，0.0（静音） ~ 1.0（最大音量） */
    private var currentVolume = 1.0f

    /** 播放事件监听器回调实例 */
    private var listener: PlatformAudioPlayerListener? = null

    /** 协程作用域，用于管理进度监控协程的生命周期 */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** 进度监控协程 */
    private var progressJob: Job? = null

    /**
     * 启动进度定时器，每隔约 500 毫秒上报一次当前播放进度。
     * 通过 [PlatformAudioPlayerListener.onProgress] 回调通知外部。
     * 如果已有定时器在运行，会先取消旧的再启动新的。
     */
    private fun startProgressTimer() {
        // Cancelling first keeps at most one polling loop alive.
        progressJob?.cancel()
        progressJob = scope.launch {
            while (isActive) {
                // After natural completion the loop keeps ticking, but isPlaying is false, so
                // nothing is reported until the timer is stopped.
                if (isPlaying) {
                    val position = currentPosition
                    val duration = duration
                    // Skips reports while the duration is unknown; the getter gives 0 before
                    // preparation or on an exception.
                    if (duration > 0) {
                        listener?.onProgress(position, duration)
                    }
                }
                // delay is a cancellation point, so cancel() ends the loop here.
                delay(500)
            }
        }
    }

    /**
     * 停止进度定时器，取消正在执行的协程并释放引用。
     * 通常在暂停、停止或释放播放器时调用。
     */
    private fun stopProgressTimer() {
        progressJob?.cancel()
        progressJob = null
    }

    /**
     * 播放指定 URL 的在线音频流。
     * 创建新的 MediaPlayer 实例，设置数据源为网络 URL，准备异步播放。
     * 如果之前已有播放器实例，会先释放旧实例。
     *
     * @param url 音频 URL 地址，支持 HTTP/HTTPS 网络流
     */
    fun play(url: String) {
        try {
            // The timer is stopped before the old player is released and replaced.
            stopProgressTimer()
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                setDataSource(url)
                // Playback actually begins here, asynchronously, once prepareAsync finishes.
                setOnPreparedListener {
                    isPrepared = true
                    isPaused = false
                    // Inside apply this resolves to MediaPlayer's two-argument setVolume, not the
                    // class's one-argument method.
                    setVolume(currentVolume, currentVolume)
                    start()
                    listener?.onPlay()
                    startProgressTimer()
                }
                setOnErrorListener { _, what, extra ->
                    isPrepared = false
                    isPaused = false
                    listener?.onError(Exception("onError what=$what extra=$extra"))
                    // Returning false makes MediaPlayer also call the completion listener, so an
                    // error is followed by onComplete.
                    false
                }
                // Completion does not cancel the progress timer or clear isPrepared, so position
                // and duration stay readable.
                setOnCompletionListener {
                    isPaused = false
                    listener?.onComplete()
                }
                setOnBufferingUpdateListener { _, percent ->
                    KmpLogUtils.d(TAG, "url:$url OnBufferingUpdateListener:$percent")
                }
                // Returns at once; errors during preparation arrive through the error listener,
                // not the catch below.
                prepareAsync()
            }
        } catch (e: Exception) {
            // Covers setDataSource and listener setup throwing synchronously: the half-built
            // player is released and both flags are reset before onError.
            e.printStackTrace()
            mediaPlayer?.release()
            mediaPlayer = null
            isPrepared = false
            isPaused = false
            listener?.onError(e)
        }
    }

    /**
     * 播放 assets 目录下的本地音频资源文件。
     *
     * @param path 资源在 assets 目录中的路径
     * @param isLoop 是否循环播放，默认为 false（单次播放）
     */
    @Suppress("NewApi")
    fun playResource(path: String, isLoop: Boolean) {
        try {
            KmpLogUtils.d(TAG, "playResource path:${path}")
            // The asset is opened before the current player is stopped, so a missing path throws
            // before any existing player is touched.
            val assetFileDescriptor =
                realContext.assets.openFd(path)

            stopProgressTimer()
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer().apply {
                try {
                    setDataSource(
                        assetFileDescriptor.fileDescriptor,
                        assetFileDescriptor.startOffset,
                        assetFileDescriptor.length
                    )
                } finally {
                    // Closed in finally so the descriptor is released even when setDataSource
                    // throws.
                    assetFileDescriptor.close()
                }
                // With looping on, playback restarts at the end and the completion listener is not
                // called for each loop.
                setLooping(isLoop)
                setOnPreparedListener {
                    // The qualifier makes these assignments reach the player class's own fields
                    // and listener rather than members of the MediaPlayer receiver.
                    this@PlatformAudioPlayer.isPrepared = true
                    this@PlatformAudioPlayer.isPaused = false
                    setVolume(currentVolume, currentVolume)
                    start()
                    // No progress timer is started on this path, so asset playback gets no
                    // onProgress callbacks unless resume() is later called.
                    this@PlatformAudioPlayer.listener?.onPlay()
                }
                setOnCompletionListener {
                    this@PlatformAudioPlayer.isPaused = false
                    this@PlatformAudioPlayer.listener?.onComplete()
                }
                setOnErrorListener { _, what, extra ->
                    this@PlatformAudioPlayer.isPrepared = false
                    this@PlatformAudioPlayer.isPaused = false
                    listener?.onError(Exception("onError what=$what extra=$extra"))
                    false
                }
                prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isPrepared = false
            isPaused = false
            listener?.onError(e)
        }
    }

    /**
     * 释放播放器资源。
     * 停止播放、释放 MediaPlayer 实例，并重置所有状态变量。
     * 调用后播放器将不可用，需要重新调用 play 或 playResource 创建新实例。
     */
    fun release() {
        // The coroutine scope is not cancelled, so a later play or playResource call works on this
        // same instance.
        try {
            stopProgressTimer()
            mediaPlayer?.release()
            mediaPlayer = null
            isPrepared = false
            isPaused = false
            // The volume returns to 1.0, so a later play starts at full volume unless setVolume is
            // called again.
            currentVolume = 1.0f
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 暂停音频播放。
     * 如果正在播放，则暂停播放并标记为暂停状态。
     * 可通过 [resume] 恢复播放。
     */
    fun pause() {
        try {
            // isPrepared is checked first, so isPlaying is never queried on a player that is still
            // preparing.
            if (isPrepared && mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer?.pause()
                isPaused = true
                stopProgressTimer()
                listener?.onPause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onError(e)
        }
    }

    /**
     * 恢复暂停的音频播放。
     * 仅当播放器已准备、当前处于暂停状态、且播放器未在播放时才生效。
     */
    fun resume() {
        try {
            // Works only after pause(): a finished track has isPaused false, so resume() does
            // nothing for it.
            if (isPrepared && isPaused && mediaPlayer != null && !mediaPlayer!!.isPlaying) {
                mediaPlayer?.start()
                isPaused = false
                startProgressTimer()
                listener?.onResume()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onError(e)
        }
    }

    /**
     * 停止播放并重置播放状态。
     * 停止后需要重新调用 play 或 playResource 才能开始新的播放。
     * 停止后会回调 onStop 事件。
     */
    fun stop() {
        try {
            stopProgressTimer()
            // The player object is kept but isPrepared becomes false, so pause, resume and seek
            // are no-ops until a new play call.
            mediaPlayer?.stop()
            isPrepared = false
            isPaused = false
            listener?.onStop()
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onError(e)
        }
    }

    /**
     * 跳转到指定播放位置（快进/快退）。
     * 仅当播放器已准备时才生效。
     *
     * @param position 目标位置，单位为毫秒（ms）
     */
    fun seekTo(position: Int) {
        try {
            if (isPrepared && mediaPlayer != null) {
                // Before preparation the seek is dropped, not remembered.
                mediaPlayer!!.seekTo(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置播放音量。
     * 音量值会被自动限制在 0.0 ~ 1.0 范围内。
     * 如果播放器已准备，会立即应用音量变化；否则会在准备完成后应用。
     *
     * @param volume 音量值，范围 0.0（静音） ~ 1.0（最大音量）
     */
    fun setVolume(volume: Float) {
        try {
            // For example 1.5 becomes 1.0 and -0.2 becomes 0.0; the value is stored even if no
            // player is prepared yet.
            currentVolume = volume.coerceIn(0f, 1f)
            if (isPrepared && mediaPlayer != null) {
                mediaPlayer!!.setVolume(
                    currentVolume,
                    currentVolume
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取当前播放进度。
     * 返回当前音频播放到的位置，单位为毫秒（ms）。
     * 如果播放器未准备或为空，返回 0。
     *
     * @return 当前播放位置，单位毫秒
     */
    val currentPosition: Int
        get() = try {
            // Returns 0 while preparing, after stop and after release.
            if (isPrepared && mediaPlayer != null) {
                mediaPlayer!!.currentPosition
            } else {
                0
            }
        } catch (e: Exception) {
            0
        }

    /**
     * 获取音频总时长。
     * 返回音频文件的总时长，单位为毫秒（ms）。
     * 如果播放器未准备或为空，返回 0。
     *
     * @return 音频总时长，单位毫秒
     */
    val duration: Int
        get() = try {
            if (isPrepared && mediaPlayer != null) {
                mediaPlayer!!.duration
            } else {
                0
            }
        } catch (e: Exception) {
            0
        }

    /**
     * 获取当前音量。
     * 返回最近一次设置的音量值（0.0 ~ 1.0）。
     * 默认值为 1.0（最大音量）。
     *
     * @return 当前音量，范围 0.0 ~ 1.0
     */
    val volume: Float
        get() = currentVolume

    /**
     * 判断音频是否正在播放。
     *
     * @return true 表示正在播放，false 表示未播放或已停止
     */
    val isPlaying: Boolean
        get() = try {
            // False while preparing, so the progress loop skips those ticks.
            isPrepared && mediaPlayer != null && mediaPlayer!!.isPlaying
        } catch (e: Exception) {
            false
        }

    /**
     * 判断音频是否已暂停。
     *
     * @return true 表示播放器已暂停，false 表示未暂停
     */
    fun isPaused(): Boolean = isPrepared && isPaused

    /**
     * 设置播放事件监听器。
     * 监听器会接收播放、暂停、恢复、完成、停止和错误等事件回调。
     * 最佳做法：在播放前设置，确保不会错过关键事件。
     *
     * @param listener 播放事件监听器，传 null 可取消监听
     */
    fun setListener(listener: PlatformAudioPlayerListener?) {
        // Callbacks read this field when they fire, so a replacement also applies to a player that
        // was already started.
        this.listener = listener
    }

    companion object {
        private const val TAG = "PlatformAudioPlayer"
    }
}
