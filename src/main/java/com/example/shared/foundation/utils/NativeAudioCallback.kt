/*
 * Contract for converting a PCM file at one path into an MP3 file.
 */
package com.example.shared.foundation.utils

interface NativeAudioCallback {

    fun pcmToMp3(pcmFilePath: String?, mp3FilePath: String?)
}
