/*
 * Forwards PCM-to-MP3 conversion to a host-registered native callback; if no callback is set, the
 * call does nothing.
 */
package com.example.shared.foundation.utils

/**
 * @Description: 音频相关
 */
object KmpAudioUtils {
    var nativeAudioCallback: NativeAudioCallback? = null

    fun setNativeCallback(callback: NativeAudioCallback?) {
        this.nativeAudioCallback = callback
    }

    fun pcmToMp3(pcmFilePath: String?, mp3FilePath: String?) {
        nativeAudioCallback?.pcmToMp3(pcmFilePath, mp3FilePath)
    }
}
