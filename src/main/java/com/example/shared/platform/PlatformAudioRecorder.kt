package com.example.shared.platform

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.example.shared.foundation.utils.KmpLogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.InetSocketAddress
import java.net.Socket

/**
 * 语音遥控录音：把麦克风的 16 kHz 单声道 PCM 经 TCP 推给电视的语音端口（4332，与 tcastsdk 的 VoiceControlProxy 相同）。
 */
class PlatformAudioRecorder(@Suppress("UNUSED_PARAMETER") context: PlatformContext) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var socket: Socket? = null
    private var audioRecord: AudioRecord? = null
    private var streamJob: Job? = null

    /** 连接电视的音频端口并开始推流；连不上或麦克风不可用时返回 false。 */
    @SuppressLint("MissingPermission")
    suspend fun startRecording(ip: String): Boolean = withContext(Dispatchers.IO) {
        stopRecording()
        try {
            val s = Socket().apply { connect(InetSocketAddress(ip, AUDIO_PORT), CONNECT_TIMEOUT_MS) }
            val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            val record = AudioRecord(MediaRecorder.AudioSource.DEFAULT, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize.coerceAtLeast(MIN_BUFFER))
            if (record.state != AudioRecord.STATE_INITIALIZED) {
                record.release()
                s.close()
                return@withContext false
            }
            socket = s
            audioRecord = record
            record.startRecording()
            streamJob = scope.launch {
                try {
                    val buffer = ByteArray(bufferSize.coerceAtLeast(MIN_BUFFER))
                    val out = s.getOutputStream()
                    while (isActive) {
                        val n = record.read(buffer, 0, buffer.size)
                        if (n > 0) out.write(buffer, 0, n) else if (n < 0) break
                    }
                } catch (e: Exception) {
                    KmpLogUtils.w("PlatformAudioRecorder", "streaming stopped: ${e.message}")
                }
            }
            true
        } catch (e: Exception) {
            KmpLogUtils.w("PlatformAudioRecorder", "startRecording failed: ${e.message}")
            stopRecording()
            false
        }
    }

    fun stopRecording() {
        streamJob?.cancel()
        streamJob = null
        audioRecord?.let { runCatching { it.stop() }; it.release() }
        audioRecord = null
        runCatching { socket?.close() }
        socket = null
    }

    private companion object {
        const val AUDIO_PORT = 4332
        const val SAMPLE_RATE = 16000
        const val MIN_BUFFER = 2048
        const val CONNECT_TIMEOUT_MS = 3000
    }
}
