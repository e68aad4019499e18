/*
 * Drives a video screen that can play a local video on a connected TV through the Tcast store.
 * Three collectors started at construction mirror the store's connection state and device into
 * flows and route TV responses into `handleTVResponse`. Those responses set the casting flag and
 * feed duration, position and play state into `bridge`, while a one-second polling job keeps
 * asking the TV for its position. `updatePlayAsset` should be called before TV play-URL responses
 * arrive, because they are matched against that asset's cast resource id.
 */
package com.example.shared.feature.toolMedia.video.play

import androidx.lifecycle.viewModelScope
import com.example.shared.base.http.KtorServerManager
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.feature.toolMedia.bean.MediaAsset
import com.example.shared.feature.toolMedia.bean.castResourceId
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.MediaFetcher
import com.example.shared.platform.getConnectedWifiIP
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.model.TcastDevice
import com.example.shared.tcastprotocol.model.TcastRequestCommand
import com.example.shared.tcastprotocol.model.TcastResponseCommand
import com.example.shared.tcastprotocol.store.TcastAction
import com.example.shared.tcastprotocol.store.TcastEffect
import com.example.shared.tcastprotocol.store.TcastState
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
import kotlinx.coroutines.flow.map

class VideoPlayViewModel(
    private val mediaFetcher: MediaFetcher,
    private val tcastStore: TcastStore,
    private val serverManager: KtorServerManager,
) : BaseViewModel() {

    companion object {
        const val TAG = "VideoPlayViewModel"
    }

    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isCastingToTv = MutableStateFlow(false)
    val isCastingToTv: StateFlow<Boolean> = _isCastingToTv.asStateFlow()

    /**
     * Seeded from the store's current state so the value is right before the collector below first
     * runs.
     */
    private val _connectedDevice = MutableStateFlow(tcastStore.state.value.extractDevice())
    val connectedDevice: StateFlow<TcastDevice?> = _connectedDevice.asStateFlow()

    private val _playAsset: MutableStateFlow<MediaAsset?> = MutableStateFlow(null)
    /**
     * Read by `handleTVResponse`: while null, a play-URL response only ends loading and never sets
     * the casting flag.
     */
    var playAsset: StateFlow<MediaAsset?> = _playAsset.asStateFlow()

    val bridge = VideoPlayerBridge()

    /**
     * Holds the single position-polling loop; its identity is compared in the STOPPED branch to
     * tell whether polling restarted.
     */
    private var syncTimeJob: Job? = null

    init {
        observeConnectionState()
    }

    /**
     * Gives a device only for `Connected`; every other connection state maps to null.
     */
    private fun TcastState.extractDevice(): TcastDevice? =
        (connectionState as? TcastConnectionState.Connected)?.device

    private fun observeConnectionState() {

        viewModelScope.launch {
            tcastStore.state.collect { state ->
                val connected = state.connectionState is TcastConnectionState.Connected
                // Any non-connected state ends casting, so a dropped link cannot leave the UI
                // showing TV playback.
                if (!connected && _isCastingToTv.value) {
                    _isCastingToTv.value = false
                }
            }
        }

        viewModelScope.launch {
            tcastStore.state.map { it.extractDevice() }.collect { device ->
                _connectedDevice.value = device
            }
        }

        viewModelScope.launch {
            // Only TV responses and errors are acted on; all other effects are ignored.
            tcastStore.effects.collect { effect ->
                when (effect) {
                    is TcastEffect.TvResponse -> handleTVResponse(effect.response)
                    is TcastEffect.ShowError -> KmpLogUtils.e(TAG, "TV Error: ${effect.error}")
                    else -> {}
                }
            }
        }
    }

    private fun handleTVResponse(response: TcastResponseCommand) {
        when (response) {
            is TcastResponseCommand.TVPlayURLResponse -> {
                // Loading ends on any play-URL response, even one with an empty URL.
                _isLoading.value = false
                val asset = playAsset.value
                if (response.url.isNotEmpty() && asset != null) {
                    val expectedId = asset.castResourceId()
                    // A substring check: `startCasting` sends "<url>-><id>", so a TV URL ending in
                    // "->42" matches an asset whose cast id is "42".
                    _isCastingToTv.value = response.url.contains(expectedId)
                    if (_isCastingToTv.value) {
                        // 发现正在投屏，立刻主动向 TV 询问总时长
                        tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.InquiryDurationCmd))
                        // `startSyncTime` cancels any earlier loop, so repeated responses never
                        // stack pollers.
                        startSyncTime()
                    }
                }
            }

            is TcastResponseCommand.TVSetStateResponse -> {
                handleVideoState(response)
            }

            is TcastResponseCommand.TVSyncDurationResponse -> {
                bridge.updateDuration(response.durationMs.toLong())
            }

            is TcastResponseCommand.TVSyncTimeResponse -> {
                bridge.updatePosition(response.positionMs.toLong())
            }
            else -> {}
        }
    }

    private fun handleVideoState(response: TcastResponseCommand.TVSetStateResponse) {
        // States are matched as exact strings; any other value changes nothing.
        when (response.state) {
            "PLAYING" -> {
                _isCastingToTv.value = true
                bridge.updateState(bridge.state.copy(isPlaying = true))
                // 重新开始播放时，请求总时长
                tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.InquiryDurationCmd))
                startSyncTime()
            }

            "PAUSED_PLAYBACK" -> {
                // 暂停时停止进度同步
                syncTimeJob?.cancel()
                bridge.updateState(bridge.state.copy(isPlaying = false))
            }

            "STOPPED" -> {
                // A STOPPED response with an empty URL is ignored entirely.
                if (response.url.isNotEmpty()) {
                    bridge.updateState(bridge.state.copy(isPlaying = false))
                    // The flag is cleared and polling cancelled 500 ms later unless polling was
                    // restarted meanwhile, while fetchCurrentState below asks for the TV's URL at once.
                    val pollingJob = syncTimeJob
                    viewModelScope.launch {
                        kotlinx.coroutines.delay(500)
                        // For example, if PLAYING arrives within the 500 ms, `startSyncTime`
                        // stores a new Job, the identity check fails and the flag stays true. If
                        // no polling job ever existed, both sides are null and the flag is
                        // cleared.
                        if (syncTimeJob === pollingJob) {
                            withContext(Dispatchers.Main) {
                                _isCastingToTv.value = false
                            }
                            syncTimeJob?.cancel()
                        }
                    }
                    // Its play-URL response can set the casting flag again if the TV still holds
                    // this asset.
                    fetchCurrentState()
                }
            }
        }
    }

    /**
     * The first position query goes out one second after the start, then once a second until
     * cancelled.
     */
    private fun startSyncTime() {
        syncTimeJob?.cancel()
        syncTimeJob = viewModelScope.launch {
            while (isActive) {
                delay(1000)
                // 持续查询当前播放进度
                tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.InquiryCurrentPositionCmd))
            }
        }
    }

    fun fetchCurrentState() {
        // With no connected device, no command is sent and loading is ended here, since no
        // response will arrive.
        val ip = _connectedDevice.value?.ip.orEmpty()
        if (ip.isEmpty()) {
            _isLoading.value = false
            return
        }
        tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.GetPlayURLCmd))
    }

    /**
     * Returns null when the fetcher finds nothing; a non-null `displayName` replaces the stored
     * one.
     */
    suspend fun getPlayVideo(id: String, displayName: String?): MediaAsset? {
        val info = mediaFetcher.getVideoInfo(id)
        return info?.copy(displayName = displayName ?: info.displayName)
    }

    fun onCastingControl(command: VideoPlaybackCommand) {
        when (command) {
            is VideoPlaybackCommand.Play -> {
                // Polling is not restarted here; it resumes when the TV reports PLAYING.
                tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.PlaySingleCmd("")))
            }

            is VideoPlaybackCommand.Pause -> {
                tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.PauseCmd))
                // Polling stops immediately instead of waiting for the TV's PAUSED_PLAYBACK
                // response.
                syncTimeJob?.cancel()
            }

            is VideoPlaybackCommand.SeekTo -> {
                tcastStore.dispatch(
                    TcastAction.SendCommand(
                        TcastRequestCommand.SeekToCmd(command.positionMs.toString())
                    )
                )
                syncTimeJob?.cancel()
                // 延时 1.5 秒恢复同步
                viewModelScope.launch {
                    // Polling resumes only if the TV is still casting when the delay ends; a stop
                    // in between leaves it off.
                    delay(1500)
                    if (_isCastingToTv.value) startSyncTime()
                }
            }
        }
    }

    /**
     * Clears only the flag; the polling job is left as it is.
     */
    fun resetCastingState() {
        _isCastingToTv.value = false
    }

    fun startCasting(videoAsset: MediaAsset) {
        // The TV fetches the video from this device's server, so a LAN address is required before
        // anything is sent.
        val localIp = getConnectedWifiIP(null)
        if (localIp.isNullOrEmpty()) {
            KmpLogUtils.e(TAG, "wifi ip is empty, skip send cast command")
            return
        }

        viewModelScope.launch {
            val videoId = videoAsset.castResourceId()

            val url = serverManager.prepareMediaUrl(
                "video",
                videoId,
                localIp
            )

            // An empty URL means the local server could not serve the file, so no cast commands go
            // out.
            if (url.isEmpty()) {
                KmpLogUtils.e(TAG, "Failed to prepare video url (port=${serverManager.port})")
                return@launch
            }

            // The prepare command is dispatched before the play command, which carries
            // "<url>-><id>".
            tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.VideoPreparePlayCmd("0")))
            tcastStore.dispatch(
                TcastAction.SendCommand(
                    TcastRequestCommand.PlaySingleCmd("$url->$videoId")
                )
            )
            // Set as soon as the commands are dispatched, without waiting for any TV confirmation.
            _isCastingToTv.value = true
            val deviceInfo = tcastStore.state.value.connectInfo

            // The client type may be null when the store has no connect info.
            DataReport.reportPushMediaType("video", deviceInfo?.clientType)
        }
    }

    fun stopCasting() {
        tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.StopCmd))
        // The flag is cleared locally at once rather than after the TV's STOPPED response.
        resetCastingState()
    }

    fun updatePlayAsset(asset: MediaAsset?) {
        // Used by later play-URL responses to decide whether the TV is playing this asset.
        _playAsset.value = asset
    }
}
