package com.example.shared.feature.remoteControl.model

import com.example.shared.tcastprotocol.model.TcastResponseCommand
import com.example.shared.tcastprotocol.remote.RemoteMode

/**
 * 遥控器页全部可观察 UI 状态。
 */
data class ControllerUiState(
    val mode: RemoteMode = RemoteMode.Keyboard,
    val showVideoTitle: Boolean = false,
    val videoTitle: String = "",
    val connectionState: ConnectionState = ConnectionState.Disconnected,
    val connectionIp: String = "",
    val showSpeedQuality: Boolean = false,
    val speedRatio: Float = 1f,
    val speedLabel: String = "1.0x",
    val qualityLabel: String = "AUTO",
    val showVodSeek: Boolean = false,
    val currentTimeLabel: String = "00:00",
    val totalTimeLabel: String = "00:00",
    val vodProgress: Float = 0f,
    val isScreenshotting: Boolean = false,
    val isVoiceRecording: Boolean = false,
    val qualityItems: List<TcastResponseCommand.QualityItem> = emptyList(),
    val speedRatioItems: List<Float> = emptyList(),
    val mRemoteControlType: Int = 0,
    val isPlaying: Boolean = false,

)
