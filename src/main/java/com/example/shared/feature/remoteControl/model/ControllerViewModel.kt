/*
 * Drives a phone-side remote screen: it turns button presses, fling gestures, text, voice and
 * playback controls into commands for a TcastStore link to the TV, or into infrared key sends when
 * the screen is in IR mode. Two coroutines started at construction feed it. One mirrors the
 * store's connection state into ControllerUiState and opens or resets the VOD panel. The other
 * routes TV responses to the screenshot and VOD handlers. The VOD panel is filled by a chain of
 * replies, each answered with a further command, while a one-second timer resends commandType 201
 * during playback. All screen-visible data lives in a single StateFlow that is changed only
 * through copy updates.
 */
package com.example.shared.feature.remoteControl.model

import androidx.lifecycle.viewModelScope
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.mine.pref.RemoteControllerVibratorSource
import com.example.shared.feature.toolMedia.screenshot.dataSource.ScreenshotDataSource
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.foundation.utils.KmpVibrationUtils
import com.example.shared.platform.PlatformAudioRecorder
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.platform.PlatformIRManager
import com.example.shared.platform.PlatformImageSaver
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.model.TcastRequestCommand
import com.example.shared.tcastprotocol.model.TcastResponseCommand
import com.example.shared.tcastprotocol.remote.RemoteAction
import com.example.shared.tcastprotocol.remote.RemoteGesture
import com.example.shared.tcastprotocol.remote.RemoteMode
import com.example.shared.tcastprotocol.store.TcastAction
import com.example.shared.tcastprotocol.store.TcastEffect
import com.example.shared.tcastprotocol.store.TcastStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

/**
 * Every coroutine launched here, including the sync timer and the voice job, runs in
 * viewModelScope, so clearing the view model ends them.
 */
class ControllerViewModel(
    private val vibratorSource: RemoteControllerVibratorSource,
    private val screenshotDataSource: ScreenshotDataSource,
    private val imageSaver: PlatformImageSaver,
    private val tcastStore: TcastStore
) : BaseViewModel() {

    private companion object {
        private const val TAG = "ControllerViewModel"
    }

    /**
     * Every writer goes through update, so coroutines running at the same time each apply their
     * copy to the latest value rather than overwriting each other's fields.
     */
    private val _uiState = MutableStateFlow(ControllerUiState())
    val uiState: StateFlow<ControllerUiState> = _uiState.asStateFlow()

    private val vibrationUtils = KmpVibrationUtils(PlatformContextProvider.getPlatformContext())

    private val voiceRecorder = PlatformAudioRecorder(PlatformContextProvider.getPlatformContext())

    /**
     * Queried on each connection-state change to choose mRemoteControlType 1 when there is no TV
     * link, and used for every key send while that type is 1.
     */
    private val irControlManager = PlatformIRManager()

    /**
     * Exposed straight from the preference source so the screen can read the vibration switch;
     * nothing in this class reads it.
     */
    val vibratorMode = vibratorSource.switchMode

    /**
     * Plain flag set and checked on the calling thread and mirrored into uiState; onVoiceStart
     * returns early while it is true, and onVoiceStop returns early while it is false.
     */
    private var isVoiceRecording = false

    /**
     * Cancelled by onVoiceStop, resetVoiceState and onCleared.
     */
    private var voiceStreamingJob: Job? = null

    /**
     * Serialises the start body (send start, open the audio socket) with the stop body (stop the
     * recorder, send stop). A stop issued during a slow start therefore runs only after the start
     * body leaves the lock.
     */
    private val voiceMutex = Mutex()

    /**
     * At most one loop exists, because startSyncTime cancels the previous one first. It is
     * cancelled on pause, on PlaybackState 1 or 2, in stopVOD and while the seek bar is dragged.
     */
    private var syncTimeJob: Job? = null

    /** False until Connected is applied, and again after a disconnect or a VOD stop. */
    private var wasConnected = false

    /**
     * Total length in seconds from the last VideoInfo. Zero means none has arrived yet, and every
     * progress calculation checks for zero before dividing. stopVOD resets it.
     */
    private var totalDurationS: Int = 0


    init {
        // distinctUntilChanged means a repeated identical state is applied only once, which is why
        // onScreenAppear reapplies the current state by hand.
        viewModelScope.launch {
            tcastStore.state.map { it.connectionState }.distinctUntilChanged().collectLatest { conn ->
                applyConnectionState(conn)
            }
        }
        viewModelScope.launch {
            // Effects are handled in arrival order. Only TvResponse changes anything; ShowError
            // and all other effects are only logged.
            tcastStore.effects.collect { effect ->
                KmpLogUtils.d(TAG, "effects: received ${effect::class.simpleName}")
                when (effect) {
                    is TcastEffect.TvResponse -> {
                        handleTVResponse(effect.response)
                    }
                    is TcastEffect.ShowError -> {
                        KmpLogUtils.d(TAG, "effects: ShowError error=${effect.error}")
                    }
                    else -> {
                        KmpLogUtils.d(TAG, "effects: unhandled effect type=${effect::class.simpleName}")
                    }
                }
            }
        }
    }

    /**
     * Maps the store's connection state onto the screen and starts or resets the VOD panel.
     * Connected and Connecting both take connectionIp from their device; any other state clears
     * it. mRemoteControlType is 2 while connected, otherwise 1 if the phone has an IR emitter,
     * else 0. Example: Connecting on a phone with an emitter gives Connecting, the device ip and
     * type 1, so onAction sends keys by infrared while the link is still being set up.
     */
    private fun applyConnectionState(conn: TcastConnectionState) {
        val connected = conn is TcastConnectionState.Connected
        // A transition to Connected sends the VOD start sequence; so does a later appearance once
        // VOD has stopped.
        if (connected) {
            // Only the false-to-true edge starts VOD. A repeated Connected, such as from
            // onScreenAppear, sends nothing new unless stopVOD has cleared wasConnected.
            if (!wasConnected) startVOD()
        } else if (conn is TcastConnectionState.Disconnected) {
            // Only Disconnected resets the panel. Connecting or any other state leaves the panel
            // as it is, but still sets wasConnected to false, so the next Connected restarts the
            // sequence.
            stopVOD()
        }
        wasConnected = connected
        _uiState.update {
            it.copy(
                connectionState = when {
                    connected -> ConnectionState.Connected
                    conn is TcastConnectionState.Connecting -> ConnectionState.Connecting
                    else -> ConnectionState.Disconnected
                },
                connectionIp = when {
                    connected -> (conn as TcastConnectionState.Connected).device.ip
                    conn is TcastConnectionState.Connecting -> (conn as TcastConnectionState.Connecting).device.ip
                    else -> ""
                },
                mRemoteControlType = when {
                    connected -> 2
                    irControlManager.hasIrEmitter() -> 1
                    else -> 0
                }
            )
        }
    }

    fun vibrateShort() = vibrationUtils.vibrateShort()

    /**
     * Reapplies the store's current state directly, since the collector skips values equal to the
     * last one it saw. wasConnected decides whether this resends the VOD start sequence.
     */
    fun onScreenAppear() {
        applyConnectionState(tcastStore.state.value.connectionState)
    }

    /**
     * Reports the action with a position label; actions not listed, such as Voice, get an empty
     * label. It then takes exactly one route. Type 1 sends an IR key even without a TV link.
     * Otherwise, no link shows the not-connected dialog. Screenshot sends ShotPicCmd and sets
     * isScreenshotting until the reply arrives. Voice does nothing here, because voice uses
     * onVoiceStart and onVoiceStop. Every other action goes to the store as SendRemoteAction.
     */
    fun onAction(action: RemoteAction) {
        val position = when (action) {
            RemoteAction.Power -> "遥控器-关机"
            RemoteAction.Wifi -> "遥控器-网络"
            RemoteAction.Menu -> "遥控器-菜单"
            RemoteAction.SignalSource -> "遥控器-信源"
            RemoteAction.User -> "遥控器-用户中心"
            RemoteAction.USB -> "遥控器-U盘"
            RemoteAction.Screenshot -> "遥控器-截屏"
            RemoteAction.DiskClear -> "遥控器-清理"
            RemoteAction.History -> "遥控器-历史记录"
            RemoteAction.Keyboard -> "遥控器-键盘"
            RemoteAction.Setting -> "遥控器-设置"
            RemoteAction.Back -> "遥控器-返回"
            RemoteAction.Home -> "遥控器-主页"
            RemoteAction.VolumeUp -> "遥控器-音量+"
            RemoteAction.VolumeDown -> "遥控器-音量-"
            RemoteAction.BrightnessUp -> "遥控器-亮度加"
            RemoteAction.BrightnessDown -> "遥控器-亮度减"
            RemoteAction.WheelUp -> "遥控器-上"
            RemoteAction.WheelDown -> "遥控器-下"
            RemoteAction.WheelLeft -> "遥控器-左"
            RemoteAction.WheelRight -> "遥控器-右"
            RemoteAction.WheelCenter -> "遥控器-ok"
            else -> ""
        }

        // The report is sent before any connection check, so presses that end in the not-connected
        // dialog are counted too.
        DataReport.event("3E54023342", mapOf("position" to position,"source" to "遥控器"))

        if (_uiState.value.mRemoteControlType == 1) {
            irControlManager.sendRemoteKey(action)
            return
        } else if (_uiState.value.connectionState != ConnectionState.Connected) {
            sendUiEvent(UiEvent.ShowNotConnectDialog)
            return
        } else if (action == RemoteAction.Screenshot) {
            // Cleared in handleSnapshotResponse once a ShotPicResponse arrives, whatever its code.
            _uiState.update { it.copy(isScreenshotting = true) }
            sendCommand(TcastRequestCommand.ShotPicCmd)
            return
        } else if (action == RemoteAction.Voice) {
            return
        }

        KmpLogUtils.d(TAG, "onAction: dispatching SendRemoteAction($action)")
        tcastStore.dispatch(TcastAction.SendRemoteAction(action))
    }

    /**
     * Requires a TV link. The flag is set before the coroutine starts, so a second press returns
     * at once. Inside the lock it sends the start command, then opens the audio stream to
     * connectionIp. If that fails, it clears the voice state and sends stop. The usage report is
     * sent whether or not the socket opened.
     */
    fun onVoiceStart() {
        if (uiState.value.connectionState != ConnectionState.Connected) {
            sendUiEvent(UiEvent.ShowNotConnectDialog)
            return
        }
        if (isVoiceRecording) return
        
        isVoiceRecording = true
        _uiState.update { it.copy(isVoiceRecording = true) }
        
        // 启动录音流传输
        voiceStreamingJob = viewModelScope.launch {
            voiceMutex.withLock {
                // The ip is read after the lock is taken, not at the moment of the press.
                val connectionIp = _uiState.value.connectionIp
                KmpLogUtils.i(TAG, "onVoiceStart: send VoiceControlCmd(start), ip=$connectionIp")
                sendCommand(TcastRequestCommand.VoiceControlCmd("start"))
                
                val audioSocketConnected = voiceRecorder.startRecording(connectionIp)
                KmpLogUtils.i(TAG, "onVoiceStart: audio socket startRecording result=$audioSocketConnected, ip=$connectionIp")
                if (!audioSocketConnected) {
                    KmpLogUtils.w(TAG, "onVoiceStart: audio socket not connected, reset & send stop")
                    resetVoiceState()
                    sendCommand(TcastRequestCommand.VoiceControlCmd("stop"))
                }
                DataReport.event("3E54023342", mapOf("position" to "遥控器_语音","source" to "遥控器"))
            }
        }
    }

    /**
     * Clears the flag and cancels the start job at once. Then, under the lock, it stops the
     * recorder and sends stop to the TV, or shows the not-connected dialog instead if the link
     * dropped in the meantime.
     */
    fun onVoiceStop() {
        if (!isVoiceRecording) return
        
        KmpLogUtils.i(TAG, "onVoiceStop: send VoiceControlCmd(stop), stopRecording")
        isVoiceRecording = false
        _uiState.update { it.copy(isVoiceRecording = false) }
        
        // 取消录音流传输
        voiceStreamingJob?.cancel()
        voiceStreamingJob = null
        
        viewModelScope.launch {
            voiceMutex.withLock {
                voiceRecorder.stopRecording()
                // 检查连接状态
                if (uiState.value.connectionState != ConnectionState.Connected) {
                    sendUiEvent(UiEvent.ShowNotConnectDialog)
                } else {
                    sendCommand(TcastRequestCommand.VoiceControlCmd("stop"))
                }
            }
        }
    }

    /**
     * 重置语音相关状态
     */
    private fun resetVoiceState() {
        isVoiceRecording = false
        _uiState.update { it.copy(isVoiceRecording = false) }
        voiceStreamingJob?.cancel()
        voiceStreamingJob = null
        voiceRecorder.stopRecording()
    }

    /**
     * In IR mode only the four flings map to wheel keys; other gestures are dropped, and nothing
     * is reported on this path. Otherwise a TV link is required, every gesture goes to the store,
     * and only the four flings are reported.
     */
    fun onGesture(gesture: RemoteGesture) {
        if (uiState.value.mRemoteControlType == 1) {
            when(gesture) {
                RemoteGesture.FlingUp -> {
                    irControlManager.sendRemoteKey(RemoteAction.WheelUp)
                }

                RemoteGesture.FlingDown -> {
                    irControlManager.sendRemoteKey(RemoteAction.WheelDown)
                }

                RemoteGesture.FlingLeft -> {
                    irControlManager.sendRemoteKey(RemoteAction.WheelLeft)
                }

                RemoteGesture.FlingRight -> {
                    irControlManager.sendRemoteKey(RemoteAction.WheelRight)
                }

                else -> {
                    return
                }
            }
            return
        } else {
            if (uiState.value.connectionState != ConnectionState.Connected) {
                sendUiEvent(UiEvent.ShowNotConnectDialog)
                return
            }
        }

        tcastStore.dispatch(TcastAction.SendRemoteGesture(gesture))
        when (gesture) {
            RemoteGesture.FlingUp -> DataReport.event(
                "3E54023342",
                mapOf(
                    "position" to "遥控器_上",
                    "source" to "遥控器"
                )
            )

            RemoteGesture.FlingLeft -> DataReport.event(
                "3E54023342",
                mapOf(
                    "position" to "遥控器_左",
                    "source" to "遥控器"
                )
            )

            RemoteGesture.FlingRight -> DataReport.event(
                "3E54023342",
                mapOf(
                    "position" to "遥控器_右",
                    "source" to "遥控器"
                )
            )

            RemoteGesture.FlingDown -> DataReport.event(
                "3E54023342",
                mapOf(
                    "position" to "遥控器_下",
                    "source" to "遥控器"
                )
            )

            else -> {}
        }
    }

    /**
     * Text is sent as one RemoteControlInputCmd. There is no IR path, so type 1 without a TV link
     * shows the dialog.
     */
    fun onSendText(text: String) {
        if (uiState.value.connectionState != ConnectionState.Connected) {
            sendUiEvent(UiEvent.ShowNotConnectDialog)
            return
        }
        sendCommand(TcastRequestCommand.RemoteControlInputCmd(text))
    }

    /**
     * Only changes uiState; nothing is sent to the TV.
     */
    fun onModeChange(mode: RemoteMode) {
        _uiState.update { it.copy(mode = mode) }
    }

    /**
     * Called while the seek bar moves. It updates progress locally and stops the sync timer;
     * nothing is sent until onVodProgressChangeFinished. The timer restarts only when the TV later
     * reports OnPlaying, PlaybackState 3 or OnFastForward.
     */
    fun onVodProgressChange(progress: Float) {
        _uiState.update { it.copy(vodProgress = progress) }
        // 开始调整时取消定时器
        syncTimeJob?.cancel()
    }

    /**
     * Converts the progress fraction into whole seconds for commandType 102. With totalDurationS
     * 600 and progress 0.25, the position extra is "150". Before any VideoInfo, totalDurationS is
     * 0, so it sends "0".
     */
    fun onVodProgressChangeFinished() {
        val progress = uiState.value.vodProgress
        sendCommand(
            TcastRequestCommand.VodControlCmd(
                commandType = 102,
                extras = listOf(
                    TcastRequestCommand.VodExtra(
                        "position",
                        (totalDurationS * progress).roundToInt().toString(),
                        "Integer"
                    )
                )
            )
        )
    }

    /**
     * Sends the chosen quality name unchanged with commandType 104. qualityLabel changes only when
     * the TV answers with CurrentQuality.
     */
    fun onVodQualityChange(quality: String) {
        sendCommand(
            TcastRequestCommand.VodControlCmd(
                commandType = 104,
                extras = listOf(
                    TcastRequestCommand.VodExtra(
                        "quality",
                        quality,
                        "String"
                    )
                )
            )
        )
        DataReport.event("3J8Y2H8X85",mapOf(
            "position" to "遥控器_清晰度",
            "source" to "遥控器"
        ))
    }

    /**
     * speed.toString() gives Kotlin's float text, so 1.5f is sent as "1.5". speedRatio and
     * speedLabel change only after a CurrentSpeedRatio reply.
     */
    fun onVodSpeedChange(speed: Float) {
        sendCommand(
            TcastRequestCommand.VodControlCmd(
                commandType = 105,
                extras = listOf(
                    TcastRequestCommand.VodExtra(
                        "speedratio",
                        speed.toString(),
                        "Float"
                    )
                )
            )
        )
        DataReport.event("3E54023342",mapOf(
            "position" to "遥控器_倍速",
            "source" to "遥控器"
        ))
    }

    private fun startSyncTime() {
        syncTimeJob?.cancel()
        syncTimeJob = viewModelScope.launch {
            while (coroutineContext.isActive) {
                // The delay comes before the send, so the first 201 goes out one second after
                // start, not immediately.
                delay(1000)
                sendCommand(TcastRequestCommand.VodControlCmd(commandType = 201))
            }
        }
    }

    /**
     * viewModelScope cancellation ends the sync loop and the coroutines. The recorder is not a
     * coroutine, so it is stopped explicitly here.
     */
    override fun onCleared() {
        super.onCleared()
        voiceStreamingJob?.cancel()
        voiceRecorder.stopRecording()
    }

    /**
     * 处理TV响应
     */
    private fun handleTVResponse(response: TcastResponseCommand) {
        // Screenshot handling suspends on a download, so it runs in its own coroutine and does not
        // hold up the effects collector. VOD replies are applied inline.
        when (response) {
            is TcastResponseCommand.ShotPicResponse -> {
                viewModelScope.launch {
                    handleSnapshotResponse(response.code, response.picUrl)
                }
            }

            is TcastResponseCommand.VODControlResponse -> {
                handleVodResponse(response)
            }

            else -> {}
        }
    }

    /**
     * Applies one VOD reply. Some replies chain into the next command: VideoInfo sends 203 and
     * 204, CurrentQuality sends 202, and CurrentSpeedRatio sends 205. Playing-type replies start
     * the sync timer, pause-type replies stop it, and OnStop or OnActivityDestroy reset the whole
     * panel.
     */
    private fun handleVodResponse(response: TcastResponseCommand.VODControlResponse) {
        when (response) {
            is TcastResponseCommand.VODControlResponse.VideoInfo -> {
                totalDurationS = response.duration

                // Example: currentPosition 90 with duration 360 gives progress 0.25 and labels
                // 01:30 and 06:00. A duration of 0 gives progress 0.
                _uiState.update {
                    it.copy(
                        showVideoTitle = true,
                        showVodSeek = true,
                        videoTitle = response.videoName,
                        isPlaying = true,
                        currentTimeLabel = formatTime(response.currentPosition),
                        totalTimeLabel = formatTime(totalDurationS),
                        vodProgress = if (totalDurationS > 0) response.currentPosition.toFloat() / totalDurationS.toFloat() else 0f
                    )
                }

                sendCommand(TcastRequestCommand.VodControlCmd(commandType = 203))
                sendCommand(TcastRequestCommand.VodControlCmd(commandType = 204))
            }

            is TcastResponseCommand.VODControlResponse.OnPause -> {
                syncTimeJob?.cancel()
                _uiState.update { it.copy(isPlaying = false) }
            }

            is TcastResponseCommand.VODControlResponse.OnPlaying -> {
                startSyncTime()
                _uiState.update { it.copy(isPlaying = true) }
            }

            is TcastResponseCommand.VODControlResponse.PlaybackState -> {
                // States 1 and 2 only stop the timer and leave isPlaying unchanged. State 3 starts
                // the timer and marks playing. Any other value is ignored.
                if (response.state == 1L || response.state == 2L) {
                    syncTimeJob?.cancel()
                } else if (response.state == 3L) {
                    startSyncTime()
                    _uiState.update { it.copy(isPlaying = true) }
                }
            }

            is TcastResponseCommand.VODControlResponse.OnActivityDestroy,
            is TcastResponseCommand.VODControlResponse.OnStop -> {
                // Same reset as a Disconnected state, including clearing wasConnected. The next
                // Connected applied, for example from onScreenAppear, therefore sends the VOD
                // start sequence again.
                stopVOD()
            }

            is TcastResponseCommand.VODControlResponse.CurrentPosition -> {
                // This position is in seconds, the same unit as totalDurationS.
                _uiState.update {
                    it.copy(
                        currentTimeLabel = formatTime(response.position),
                        vodProgress = if (totalDurationS > 0) response.position.toFloat() / totalDurationS.toFloat() else 0f
                    )
                }
            }

            is TcastResponseCommand.VODControlResponse.OnFastForward -> {
                startSyncTime()
                // This position is divided by 1000, unlike CurrentPosition. Example: 95000 gives
                // 95 seconds and the label 01:35; with a 380-second total, progress is 0.25. The
                // label uses integer division and the progress float division.
                val seconds = response.position.toInt() / 1000
                _uiState.update {
                    it.copy(
                        currentTimeLabel = formatTime(seconds),
                        vodProgress = if (totalDurationS > 0) (response.position.toFloat() / 1000f) / totalDurationS.toFloat() else 0f
                    )
                }
            }

            is TcastResponseCommand.VODControlResponse.CurrentQuality -> {
                _uiState.update { it.copy(qualityLabel = response.quality) }
                sendCommand(TcastRequestCommand.VodControlCmd(commandType = 202))
            }

            is TcastResponseCommand.VODControlResponse.CurrentSpeedRatio -> {
                // The label is the float's text plus x, so 1.25 gives "1.25x" and 1.0 gives
                // "1.0x", matching the stopVOD default.
                _uiState.update { 
                    it.copy(
                        speedRatio = response.speedRatio, 
                        speedLabel = "${response.speedRatio}x"
                    ) 
                }
                sendCommand(TcastRequestCommand.VodControlCmd(commandType = 205))
            }

            is TcastResponseCommand.VODControlResponse.QualityList -> {
                // Either list arriving alone is enough to make the speed and quality controls
                // visible.
                _uiState.update { 
                    it.copy(
                        qualityItems = response.qualityNameItems, 
                        showSpeedQuality = true
                    ) 
                }
            }

            is TcastResponseCommand.VODControlResponse.SpeedRatioList -> {
                _uiState.update { 
                    it.copy(
                        speedRatioItems = response.speedRatioList, 
                        showSpeedQuality = true
                    ) 
                }
            }

            is TcastResponseCommand.VODControlResponse.StartResult,
            is TcastResponseCommand.VODControlResponse.AdState,
            is TcastResponseCommand.VODControlResponse.OnActivityActive,
            is TcastResponseCommand.VODControlResponse.FullScreenPlayState,
            is TcastResponseCommand.VODControlResponse.Unknown -> {
                // These replies are logged and otherwise ignored.
                KmpLogUtils.d(TAG, "not handle VodResponse: ${response::class.simpleName}")
            }
        }
    }

    /**
     * Uses integer division. 125 gives "02:05", and 3725 gives 62 minutes and 5 seconds, then 1
     * hour and 2 minutes, so "01:02:05". The hour part appears only from 3600 seconds up.
     */
    private fun formatTime(seconds: Int): String {
        val minutes = seconds / 60
        val secs = seconds % 60
        return if (minutes >= 60) {
            val hours = minutes / 60
            val mins = minutes % 60
            "${hours.toString().padStart(2, '0')}:${mins.toString().padStart(2, '0')}:${secs.toString().padStart(2, '0')}"
        } else {
            "${minutes.toString().padStart(2, '0')}:${secs.toString().padStart(2, '0')}"
        }
    }

    /**
     * 处理截屏响应
     */
    @OptIn(ExperimentalTime::class)
    private suspend fun handleSnapshotResponse(code: Int?, picUrl: String?) {
        // Codes 1 to 3 map to fixed toasts, and a null or any other code shows nothing. For code 0
        // the picture is downloaded, and only on success is a toast shown and a save started on
        // the IO dispatcher after a 500 ms pause. isScreenshotting is cleared once the download
        // call returns, so it can clear before the save finishes.
        when (code) {
            0 -> {
                screenshotDataSource.downloadScreenshot(picUrl ?: "")
                    .onSuccess { screenshotData ->
                        sendUiEvent(UiEvent.ShowToast("截屏成功，图片保存中"))

                        viewModelScope.launch(Dispatchers.IO) {
                            delay(500)
                            try {
                                val fileName = "Screenshot_${Clock.System.now().epochSeconds}.png"
                                imageSaver.saveImage(screenshotData, fileName)

                                // The result toast is sent from the Main dispatcher, after the
                                // save has run on IO.
                                withContext(Dispatchers.Main) {
                                    sendUiEvent(UiEvent.ShowToast("图片已保存到相册"))
                                }
                            } catch (e: Exception) {
                                // 保存失败
                                withContext(Dispatchers.Main) {
                                    sendUiEvent(UiEvent.ShowToast("保存失败"))
                                }
                            }
                        }
                    }
            }

            1 -> {
                sendUiEvent(UiEvent.ShowToast("加载数据错误"))
            }

            2 -> {
                sendUiEvent(UiEvent.ShowToast("当前TV不支持此功能"))
            }

            3 -> {
                sendUiEvent(UiEvent.ShowToast("电视内存不足，请清理后重试"))
            }
        }

        _uiState.update { it.copy(isScreenshotting = false) }
    }

    /**
     * Every TV command in this class goes through here as a SendCommand action. Remote keys and
     * gestures use their own store actions instead.
     */
    private fun sendCommand(command: TcastRequestCommand) {
        tcastStore.dispatch(TcastAction.SendCommand(command))
    }

    /**
     * The three commands run in a coroutine, with 600 ms between the first and the other two. The
     * report below is sent without waiting for that pause.
     */
    private fun startVOD() {
        viewModelScope.launch {
            sendCommand(TcastRequestCommand.VodControlCmd(commandType = 0))
            delay(600)
            sendCommand(TcastRequestCommand.VodControlCmd(commandType = 200))
            sendCommand(TcastRequestCommand.VodControlCmd(commandType = 208))
        }
        // This is reported on every call, which means once per start of the VOD sequence.
        DataReport.event("3J8Y2H8X85",mapOf(
            "buttonName" to "进入投屏遥控器"
        ))
    }

    /**
     * Returns every VOD field to its default, stops the timer and clears wasConnected, so a later
     * Connected restarts the sequence. Called on Disconnected and on OnStop or OnActivityDestroy.
     */
    private fun stopVOD() {
        totalDurationS = 0
        _uiState.update {
            it.copy(
                showVideoTitle = false,
                showVodSeek = false,
                videoTitle = "",
                showSpeedQuality = false,
                speedRatio = 1f,
                speedLabel = "1.0x",
                qualityLabel = "AUTO",
                isPlaying = false,
                currentTimeLabel = "00:00",
                totalTimeLabel = "00:00",
                vodProgress = 0f,
                qualityItems = emptyList(),
                speedRatioItems = emptyList()
            )
        }
        syncTimeJob?.cancel()
        wasConnected = false
    }
}
