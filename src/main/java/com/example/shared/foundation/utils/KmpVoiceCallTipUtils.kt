/*
 * Plays a bundled tip audio file and stops it by releasing the player. The prefix is stripped from
 * the resolved resource path before the path is given to the player.
 */
package com.example.shared.foundation.utils

import cn.evvitra.ad.inland.support.ResourceReader
import com.example.shared.platform.PlatformAudioPlayer
import java.net.URISyntaxException

class KmpVoiceCallTipUtils {
    private val FILE_AUDIO = "files/audio/voice_call_not_time_audio.mp3"
    private val FILE_PREFIX = "file:///android_asset/"
    private val audioPlayer = PlatformAudioPlayer()

    @Throws(URISyntaxException::class)
    fun startTipAudio(){
        val path = ResourceReader.instance.getResourcePath(FILE_AUDIO)
        // 去掉 file:///android_asset/ 前缀
        val filePathUrl = path.removePrefix(FILE_PREFIX)
        audioPlayer.playResource(filePathUrl, false)
    }

    fun stopTipAudio(){
        audioPlayer.release()
    }
}
