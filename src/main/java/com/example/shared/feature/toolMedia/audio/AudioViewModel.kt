/*
 * Holds the state behind an audio list screen: it loads songs page by page, sorts and groups them
 * by a Latin-letter key, plays them locally through PlatformAudioPlayer, and casts them to a TV
 * through TcastStore commands. Local playback reports through statusListener, while TV playback
 * reports through handleTVResponse, and both write the same _playStatus and _currentMusic flows
 * the UI reads. Casting sends either one song or a window of neighbouring songs sized to fit one
 * command, then steers the TV by position inside that window. The sorted list in _sortedMusicList
 * is the shared order for next/previous, window building and TV index mapping, so songs must be
 * loaded before anything can play or cast.
 */
package com.example.shared.feature.toolMedia.audio

import androidx.lifecycle.viewModelScope
import com.example.shared.base.http.KtorServerManager
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.toolMedia.bean.AudioPlayerStatus
import com.example.shared.feature.toolMedia.bean.MedialMusic
import com.example.shared.feature.toolMedia.bean.PermissionMediaType
import com.example.shared.feature.toolMedia.bean.PermissionState
import com.example.shared.feature.toolMedia.bean.PlayState
import com.example.shared.feature.toolMedia.bean.castResourceId
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.MediaFetcher
import com.example.shared.platform.PlatformAudioPlayer
import com.example.shared.platform.PlatformAudioPlayerListener
import com.example.shared.platform.PlatformPermission
import com.example.shared.platform.getConnectedWifiIP
import com.example.shared.platform.transliterateToLatin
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
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.TimeSource

/**
 * Takes the media fetcher, permission checker, cast store and local HTTP server manager as
 * dependencies; the server manager turns a song into a URL the TV can fetch.
 */
class AudioViewModel(
    internal val mediaFetcher: MediaFetcher,
    private val mediaPermissions: PlatformPermission,
    private val tcastStore: TcastStore,
    private val serverManager: KtorServerManager,
) : BaseViewModel() {

    companion object {
        const val TAG = "AudioViewModel"
    }

    /**
     * Number of pages loaded so far; it only grows after a page loads without error, so a failed
     * load retries the same page.
     */
    internal var page: Int = 0
    /**
     * The running page load, kept so resetRequest can cancel it and handleTVResponse can tell
     * whether a load is still in progress.
     */
    private var loadJob: Job? = null
    private val timeSource = TimeSource.Monotonic
    /**
     * Time of the last accepted play/pause toggle; it starts at construction, so a toggle within
     * 500 ms of creation is also ignored.
     */
    private var lastMark = timeSource.markNow()
    /**
     * Minimum gap in milliseconds between two accepted togglePlayPause calls.
     */
    private val DEBOUNCE_INTERVAL = 500

    // 授权状态
    internal val _audioPermissionState =
        MutableStateFlow<PermissionState>(PermissionState.NotDetermined)
    val audioPermissionState: StateFlow<PermissionState> = _audioPermissionState.asStateFlow()

    // 音频列表数据流
    private val _musicList = MutableStateFlow<List<MedialMusic>>(emptyList())
    val musicList: StateFlow<List<MedialMusic>> = _musicList.asStateFlow()

    // 分组后的音频列表 (如 A, B, C...)
    private val _groupedMusicList = MutableStateFlow<Map<String, List<MedialMusic>>>(emptyMap())
    val groupedMusicList: StateFlow<Map<String, List<MedialMusic>>> =
        _groupedMusicList.asStateFlow()

    /**
     * Songs in final display order, group by group; next/previous, cast windows and TV play
     * indexes all count positions in this list.
     */
    private val _sortedMusicList = MutableStateFlow<List<MedialMusic>>(emptyList())

    /**
     * Reads the current value each time, so callers always see the latest page load.
     */
    private val sortMusicList: List<MedialMusic>
        get() = _sortedMusicList.value

    // 缓存：排序键 (如 "WOAINI"，用于排序)
    private val sortKeyCache = mutableMapOf<String, String>()

    // 缓存：分组键 (如 "W"，如果不是字母则为 "#")
    private val sectionKeyCache = mutableMapOf<String, String>()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isEndReached = MutableStateFlow(false)
    val isEndReached = _isEndReached.asStateFlow()

    /**
     * Id, as a string, of the song last sent to the TV; empty when nothing is being cast.
     * startCasting uses it to skip sending the same song twice.
     */
    private var lastSentMusicKey = ""

    /**
     * Sorted-list index of the last song in the current cast window, or -1 when no window is
     * active.
     */
    private var musicListWindowEnd: Int = -1

    /**
     * For each position in the playlist last sent to the TV, the index of that song in the sorted
     * list. Songs that failed to prepare are left out, so the indices need not be contiguous.
     */
    private var musicListWindowIndices: List<Int> = emptyList()

    /**
     * Upper limit for the measured size of a playlist command; windows are grown only while their
     * measured size stays at or below it.
     */
    private val maxRawCommandBytes = 16379

    /**
     * Fixed byte count added to every playlist size estimate before the size, index and JSON
     * parts.
     */
    private val rawPrefixBytes = 5

    /**
     * Byte length of the {"list":[ and ]} text that buildMusicListJson wraps around the items.
     */
    private val jsonWrapperBytes = 11

    // --- 播放状态 ---
    private val _playStatus = MutableStateFlow(AudioPlayerStatus())
    val playState: StateFlow<AudioPlayerStatus> = _playStatus.asStateFlow()

    // --- 当前播放对象 ---
    private val _currentMusic = MutableStateFlow<MedialMusic?>(null)
    val currentMusic: StateFlow<MedialMusic?> = _currentMusic.asStateFlow()

    /**
     * One player for the whole view model; its listener is removed while casting and put back
     * before local playback starts again.
     */
    val audioPlayer = PlatformAudioPlayer()


    // --- 投屏状态 ---
    internal val _isCastingToTv = MutableStateFlow(false)
    val isCastingToTv: StateFlow<Boolean> = _isCastingToTv.asStateFlow()

    // --- 连接状态 ---
    internal val _connectedDevice =
        MutableStateFlow<TcastDevice?>(extractDevice(tcastStore.state.value))
    val connectedDevice: StateFlow<TcastDevice?> = _connectedDevice.asStateFlow()

    /**
     * Receives callbacks from the local player and mirrors them into _playStatus; it is detached
     * while casting so that local callbacks cannot overwrite the TV's state.
     */
    private val statusListener = object : PlatformAudioPlayerListener {
        override fun onPlay() {
            _playStatus.update { it.copy(playState = PlayState.PLAYING) }
            // A track that actually starts ends any run of automatic skips begun by
            // handleLocalPlaybackError.
            autoSkipStartMusicId = null
        }

        override fun onPause() {
            _playStatus.update { it.copy(playState = PlayState.PAUSED) }
        }

        override fun onResume() {
            _playStatus.update { it.copy(playState = PlayState.PLAYING) }
        }

        override fun onStop() {
            // Resets the status to its idle values by position, clearing progress and the current
            // id.
            _playStatus.update { it.copy(0L, 0L, 0L, PlayState.IDLE, null) }
        }

        override fun onError(exception: Exception) {
            _playStatus.update { it.copy(playState = PlayState.ERROR) }
            // Besides marking the error, this may skip to the next track; see
            // handleLocalPlaybackError.
            handleLocalPlaybackError()
        }

        override fun onProgress(currentMs: Int, totalMs: Int) {
            _playStatus.update {
                it.copy(
                    currentPositionMs = currentMs.toLong(),
                    durationMs = totalMs.toLong()
                )
            }
        }

        override fun onComplete() {
            // Advances through the sorted list, wrapping from the last song to the first.
            playNext()
        }
    }

    /**
     * Reads permission first, attaches the local listener, then starts watching the cast
     * connection.
     */
    init {
        checkAudioPermission()
        audioPlayer.setListener(statusListener)
        observeConnectionState()
    }

    /**
     * Starts three collectors that live as long as viewModelScope: one for loss of connection, one
     * for the connected device, and one for one-off store effects.
     */
    private fun observeConnectionState() {
        viewModelScope.launch {
            tcastStore.state
                .map { it.connectionState }
                .distinctUntilChanged()
                .collect { connectionState ->
                    if (connectionState !is TcastConnectionState.Connected) {
                        // Any state other than Connected, including a connecting state, drops all
                        // casting bookkeeping.
                        resetCastingState()
                    }
                }
        }

        viewModelScope.launch {
            tcastStore.state
                .map { extractDevice(it) }
                .distinctUntilChanged()
                .collect { device ->
                    _connectedDevice.value = device
                    if (device != null) {
                        // On a new device, ask the TV what it is playing so that a cast already
                        // running can be picked up through TVPlayURLResponse.
                        fetchCurrentState()
                    }
                }
        }

        viewModelScope.launch {
            // Effects are passed to ConnectionStateCollector together with this view model.
            tcastStore.effects.collect(ConnectionStateCollector(this@AudioViewModel))
        }
    }

    /**
     * Applies one TV response to the shared playback state. Play-index responses are translated
     * from window position to sorted-list position through musicListWindowIndices.
     */
    internal fun handleTVResponse(response: TcastResponseCommand) {
        when (response) {
            is TcastResponseCommand.TVPlayURLResponse -> {
                // This response also ends the loading state set by fetchCurrentState, unless a
                // page load is still running and owns that flag.
                if (loadJob?.isActive != true) _isLoading.value = false

                if (response.url.isEmpty() || _currentMusic.value == null) return
                // The TV counts as casting our song when its URL contains the current song's id.
                _isCastingToTv.value =
                    response.url.contains(_currentMusic.value!!.id.toString())
                if (_isCastingToTv.value) {
                    // Local playback stops and its listener is detached before the TV takes over,
                    // so that local callbacks don't fight the TV's status updates.
                    audioPlayer.stop()
                    audioPlayer.setListener(null)
                    _playStatus.update { it.copy(playState = PlayState.PLAYING) }
                    // Asks for the duration once, then polls the position every second through
                    // startSyncTime.
                    tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.InquiryDurationCmd))
                    startSyncTime()
                }
            }

            is TcastResponseCommand.TVSetStateResponse -> {
                handleAudioState(response)
            }

            is TcastResponseCommand.TVMusicPlayIndexResponse -> {
                // Example: the window sent covered sorted indices [8, 10, 11, 12] because index 9
                // failed to prepare; a TV index of 2 maps to sorted index 11. An index outside the
                // window is ignored.
                val listIndex = musicListWindowIndices.getOrNull(response.index) ?: return
                val music = sortMusicList.getOrNull(listIndex) ?: return
                _currentMusic.value = music
                _playStatus.update {
                    it.copy(
                        id = music.id,
                        currentPositionMs = 0L
                    )
                }
                // Marks this song as already sent, so startCasting won't resend it; the confirmed
                // index also ends the pending retry.
                lastSentMusicKey = music.id.toString()
                pendingPlayIndex = null
                needsPlayIndexRetry = false
            }

            is TcastResponseCommand.TVSyncDurationResponse -> {
                // Both sync responses update only their own field, leaving play state and id
                // untouched.
                _playStatus.update { it.copy(durationMs = response.durationMs.toLong()) }
            }

            is TcastResponseCommand.TVSyncTimeResponse -> {
                _playStatus.update { it.copy(currentPositionMs = response.positionMs.toLong()) }
            }

            else -> {}
        }
    }

    // --- 处理 TV 播放状态变更 ---
    private fun handleAudioState(response: TcastResponseCommand.TVSetStateResponse) {
        // PLAYING | PAUSED_PLAYBACK | STOPPED
        when (response.state) {
            "PLAYING" -> {
                // 开始投屏：
                // 一定要先 stop 本地音频，并移除监听器，平滑切换！
                audioPlayer.stop()
                // Without removing the listener, a late local callback could overwrite the
                // TV-driven status.
                audioPlayer.setListener(null)

                _isCastingToTv.value = true
                _playStatus.update { it.copy(playState = PlayState.PLAYING) }
                // A play index sent by setRemotePlayIndex is resent once when the TV reports
                // PLAYING, unless a TVMusicPlayIndexResponse has confirmed it first.
                if (isMusicListCastMode && needsPlayIndexRetry) {
                    pendingPlayIndex?.let {
                        tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.SetMusicPlayIndexCmd(it.toString())))
                    }
                    needsPlayIndexRetry = false
                }

                tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.InquiryDurationCmd))
                startSyncTime()
            }

            "PAUSED_PLAYBACK" -> {
                // Polling stops while the TV is paused; it restarts on the next PLAYING state.
                syncTimeJob?.cancel()
                _playStatus.update { it.copy(playState = PlayState.PAUSED) }
            }

            "STOPPED" -> {
                // Marked paused rather than idle so that the last TV position stays in _playStatus
                // for the local resume below.
                _playStatus.update { it.copy(playState = PlayState.PAUSED) }

                // After a 500 ms pause, local playback resumes at the last position the TV
                // reported, and all casting state is cleared.
                viewModelScope.launch {
                    delay(500)
                    withContext(Dispatchers.Main) {
                        _isCastingToTv.value = false
                    }
                    resumeLocalPlayback(_playStatus.value.currentPositionMs.toInt())

                    syncTimeJob?.cancel()
                    resetCastingState()
                }
                // Runs at once, before the delayed block, to ask the TV for its current URL again.
                fetchCurrentState()
            }

            else -> {}
        }
    }

    /**
     * Skips failing local tracks one by one and stops after a full loop. Example with [A, B, C]
     * all failing from A: A sets the start to A and skips to B; B's next is C, so it skips to C;
     * C's next is A, the start, so it stops with a toast.
     */
    private fun handleLocalPlaybackError() {
        val current = _currentMusic.value ?: return
        when (autoSkipStartMusicId) {
            null -> {
                // First failure of a run: remember where the run began, then skip below.
                autoSkipStartMusicId = current.id
            }

            getNextMusic(current.id)?.id -> {
                // The next track is where the run began, so every track has failed; the run ends
                // without playing.
                autoSkipStartMusicId = null
                sendUiEvent(UiEvent.ShowToast("音频文件处理失败"))
                return
            }
        }
        sendUiEvent(UiEvent.ShowToast("音频文件处理失败，已跳过"))
        playNext()
    }

    /**
     * The one-second position polling loop started by startSyncTime; cancelled on pause, seek,
     * stop and reset.
     */
    private var syncTimeJob: Job? = null

    /**
     * The current startCasting coroutine; a new cast cancels the previous one before it can
     * dispatch.
     */
    private var castingJob: Job? = null

    /**
     * One slice of a prepared cast list: start is its offset in castList, items the songs sent,
     * and rawIndices the matching slice of the indices passed in.
     */
    data class MusicListWindow(
        val start: Int,
        val items: List<CastMusicInfo>,
        val rawIndices: List<Int>
    )



    /**
     * True after a playlist was sent, so later song changes only move the TV's play index instead
     * of resending.
     */
    private var isMusicListCastMode = false

    /**
     * Sorted-list index that position 0 of the cast window corresponds to.
     */
    private var musicListWindowStart: Int = 0

    /**
     * Window position most recently requested on the TV, kept for one resend when PLAYING arrives.
     */
    private var pendingPlayIndex: Int? = null

    /**
     * Set when a play index is sent and cleared once the TV confirms it or it has been resent.
     */
    private var needsPlayIndexRetry = false

    /**
     * Id of the first track in the current run of automatic skips after errors; null when no run
     * is active.
     */
    private var autoSkipStartMusicId: Long? = null


    // ==================== [核心功能] 提取设备逻辑 ====================

    internal fun extractDevice(state: TcastState): TcastDevice? =
        (state.connectionState as? TcastConnectionState.Connected)?.device

    /**
     * 检测 TV 是否支持 JSON 格式的 PlayList 指令
     *
     * - 优先使用设备的 functionCode，没有时使用连接信息中的 capabilityCode
     * - 功能码为空、长度不超过 17，或索引 17 处的字符为 '1' 时视为支持
     */
    private fun supportsMusicListCast(): Boolean {
        // The connection info is read fresh from the store each call, while the device comes from
        // _connectedDevice.
        val connectInfo = tcastStore.state.value.connectInfo
        val functionCode = _connectedDevice.value?.functionCode
        val capabilityCode = connectInfo?.capabilityCode
        // The device's own code wins whenever it is non-null, even if it is empty.
        val deviceFunctionCode = functionCode ?: capabilityCode
        // The protocol version is only logged and plays no part in the decision.
        val protocolVersion = connectInfo?.appVersion?.toIntOrNull()
        // Example: a 10-character code counts as supported; a 20-character code counts as
        // supported only if its character at index 17 is '1'.
        val supported = deviceFunctionCode == null ||
            deviceFunctionCode.isEmpty() ||
            deviceFunctionCode.length <= 17 ||
            deviceFunctionCode[17] == '1'
        KmpLogUtils.d(
            TAG,
            "music list cast decision: supported=$supported, protocolVersion=$protocolVersion, deviceFunctionCode=$functionCode, capabilityCode=$capabilityCode, functionCodeIndex17=${deviceFunctionCode?.getOrNull(17)}"
        )
        return supported
    }

    /**
     * One song ready to cast; url is the address produced by serverManager.prepareMediaUrl, and id
     * is kept for matching but is not written into the JSON.
     */
    data class CastMusicInfo(
        val id: Long,
        val name: String,
        val url: String,
        val singer: String,
        val album: String
    )

    /**
     * Moves the TV to another song inside the playlist already sent; if the song is not in that
     * window, the whole playlist is rebuilt around it through startCasting.
     */
    private fun setRemotePlayIndex(music: MedialMusic) {
        val sortedIndex = sortMusicList.indexOfFirst { it.id == music.id }
        /**
         * Songs not in the sorted list are ignored.
         */
        if (sortedIndex < 0) return
        val windowIndex = musicListWindowIndices.indexOf(sortedIndex)
        if (windowIndex < 0) {
            KmpLogUtils.d(TAG, "play index out of window, resend playlist: index=$sortedIndex")
            startCasting(music)
            return
        }
        tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.SetMusicPlayIndexCmd(windowIndex.toString())))
        pendingPlayIndex = windowIndex
        /**
         * The retry flag stays set until a TVMusicPlayIndexResponse confirms the index or a
         * PLAYING state causes one resend.
         */
        needsPlayIndexRetry = true
        lastSentMusicKey = music.id.toString()
    }

    /* 检查音频权限状态
    */
    fun checkAudioPermission() {
        // Reads the state asynchronously; until then the flow stays NotDetermined.
        viewModelScope.launch {
            val audioState = mediaPermissions.getPermissionStats(PermissionMediaType.Audio)
            _audioPermissionState.value = audioState
        }
    }

    /**
     * The result arrives through the callback, which may run after this coroutine has moved on.
     */
    fun requestAudioPermission() {
        viewModelScope.launch {
            mediaPermissions.requestPermission(PermissionMediaType.Audio) { state ->
                _audioPermissionState.value = state
            }
        }
    }

    /**
     * 重置分页请求状态及音频列表
     */
    fun resetRequest() {
        // The running load is cancelled first so that it cannot append a page after the lists are
        // cleared.
        loadJob?.cancel()
        page = 0
        _isEndReached.value = false
        _isLoading.value = false
        _musicList.value = emptyList()
        _groupedMusicList.value = emptyMap()
        _sortedMusicList.value = emptyList()
        // The key caches are keyed by title, so they are cleared along with the list they
        // describe.
        sortKeyCache.clear()
        sectionKeyCache.clear()
    }

    /**
     * 加载分页音频
     */
    fun loadMusics() {
        // Drops the call while a load runs or after the last page, so a scroll listener can call
        // it freely.
        if (_isLoading.value || _isEndReached.value) return

        loadJob = viewModelScope.launch {
            _isLoading.value = true
            try {
                // Fetching runs on the IO dispatcher; everything after it runs back on the scope's
                // dispatcher.
                val newItems = withContext(Dispatchers.IO) {
                    fetchAudioPage()
                }
                _isEndReached.value = !newItems.hasNextPage
                page++
                _musicList.value = _musicList.value + newItems.items
                // The whole accumulated list is sorted and grouped again on each page, so earlier
                // songs can move as new ones arrive.
                val grouped = _musicList.value.sortAndGroupMusic()
                _groupedMusicList.value = grouped
                // Flattening the groups keeps their order, so this list follows the on-screen
                // grouping.
                _sortedMusicList.value = grouped.values.flatten()
            } catch (e: Exception) {
                // Cancellation is rethrown so resetRequest can stop the load; other errors are
                // dropped, leaving page and lists unchanged.
                if (e is CancellationException) throw e
            } finally {
                // Runs on success, failure and cancellation, so the loading flag never stays
                // stuck.
                _isLoading.value = false
            }
        }
    }

    /**
     * 获取音频
     */
    fun getMusic(id: Long): MedialMusic? {
        // Searches the sorted list in order; returns null for ids that are not loaded.
        return sortMusicList.firstOrNull { it.id == id }
    }

    /**
     * 获取下一首音频，如果当前列表长度为0或1，或者未找到该项，则返回null
     */
    fun getNextMusic(id: Long): MedialMusic? {
        // With one or no song there is nothing to move to.
        if (sortMusicList.size <= 1) return null
        val index = sortMusicList.indexOfFirst { it.id == id }
        if (index == -1) return null
        // Wraps around: in a list of 3, index 2 moves to 0.
        val next = if (index == sortMusicList.size - 1) 0 else index + 1
        return sortMusicList[next]
    }

    /**
     * 获取上一首音频，如果当前列表长度为0或1，或者未找到该项，则返回null
     */
    fun getPreMusic(id: Long): MedialMusic? {
        if (sortMusicList.size <= 1) return null
        val index = sortMusicList.indexOfFirst { it.id == id }
        if (index == -1) return null
        // Wraps the other way: index 0 moves to the last index.
        val pre = if (index == 0) sortMusicList.size - 1 else index - 1
        return sortMusicList[pre]
    }

    /**
     * 播放音频
     */
    fun playMusic(id: Long) {
        // Local playback is stopped even when the song will go to the TV.
        audioPlayer.stop()
        val music = getMusic(id)
        _currentMusic.value = music
        // Progress is cleared only when switching songs, so replaying the same id keeps its
        // duration.
        if (id != _playStatus.value.id) {
            _playStatus.update { it.copy(0L, 0L, 0L, PlayState.IDLE, null) }
        }
        if (music != null) {
            _playStatus.update { it.copy(id = id) }
            // In playlist mode the TV already holds nearby songs, so only its play index changes.
            if (isCastingToTv.value && isMusicListCastMode) {
                setRemotePlayIndex(music)
                return
            }
            if (isCastingToTv.value) {
                startCasting(music)
            } else {
                // The listener is attached again here because casting removes it.
                audioPlayer.setListener(statusListener)
                audioPlayer.play(music.pathUrl)
            }
        }
    }

    // 播放下一首
    fun playNext() {
        // The next song is stored before playMusic runs; if there is none, the current song
        // becomes null and nothing plays.
        _currentMusic.value?.let {
            val next = getNextMusic(it.id)
            _currentMusic.value = next
            next?.let { playMusic(it.id) }
        }
    }

    // 播放上一首
    fun playPre() {
        // Same as playNext in the other direction, including clearing the current song when there
        // is no neighbour.
        _currentMusic.value?.let {
            val next = getPreMusic(it.id)
            _currentMusic.value = next
            next?.let { playMusic(it.id) }
        }
    }


    /**
     * Sends a song, or a window of songs around it, to the connected TV. Preparing the URLs
     * suspends, and the dispatch only happens if this job is still the latest one.
     */
    fun startCasting(music: MedialMusic) {
        // Without a Wi-Fi address the TV cannot reach the local server, so nothing is sent.
        val myIp = getConnectedWifiIP(null)
        if (myIp.isNullOrEmpty()) {
            KmpLogUtils.e(TAG, "wifi ip is empty, skip send cast command")
            return
        }

        // The same song is not sent again while casting is active.
        if (lastSentMusicKey == music.id.toString() && _isCastingToTv.value) return

        castingJob?.cancel()
        castingJob = viewModelScope.launch {
            val currentSortedIndex =
                sortMusicList.indexOfFirst { it.id == music.id }.takeIf { it != -1 }
            if (currentSortedIndex == null) {
                sendUiEvent(UiEvent.ShowToast("音频文件处理失败"))
                return@launch
            }
            val supportsMusicListCast = supportsMusicListCast()
            val candidateMusics =
                if (supportsMusicListCast) {
                    buildMusicCandidateWindow(
                        currentIndex = currentSortedIndex,
                    )
                } else {
                    listOf(music)
                }

            val prepared = prepareCastMusicList(
                musics = candidateMusics,
                wifiIp = myIp,
                currentMusicId = music.id,
            )
            // A newer startCasting call may have cancelled this job while it prepared URLs; it
            // then sends nothing.
            if (!isActive) return@launch
            val readyMusics = prepared.filterNotNull()
            // The chosen song must be ready; other songs that failed to prepare are simply left
            // out of the playlist.
            val readyCurrent = readyMusics.firstOrNull { it.id == music.id }
            if (readyCurrent == null) {
                sendUiEvent(UiEvent.ShowToast("音频文件处理失败"))
                return@launch
            }

            // This command is sent before the play command in both modes.
            tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.PreparePlayCmd("Audio")))

            if (supportsMusicListCast) {
                val playListJson = buildMusicListJson(readyMusics)
                // The position of the current song among the songs that were actually prepared,
                // which can be lower than in the candidate list.
                val readyIndex = readyMusics.indexOfFirst { it.id == music.id }
                val rawBytes = measurePlayListBytes(readyMusics.size, readyIndex, playListJson)
                KmpLogUtils.d(
                    TAG,
                    "dispatch music playlist: candidates=${candidateMusics.size}, ready=${readyMusics.size}, index=$readyIndex, rawBytes=$rawBytes"
                )
                tcastStore.dispatch(
                    TcastAction.SendCommand(
                        TcastRequestCommand.PlayListCmd(
                            size = readyMusics.size,
                            index = readyIndex,
                            list = playListJson,
                        )
                    )
                )
                KmpLogUtils.d(TAG, "PlayListCmd dispatched: command=229, size=${readyMusics.size}, index=$readyIndex, rawBytes=$rawBytes")
                // Example: current sorted index 10 at ready index 2 gives a window start of 8. If
                // a song was dropped, the end may not match the real last song;
                // musicListWindowIndices holds the exact mapping.
                musicListWindowStart = currentSortedIndex - readyIndex
                musicListWindowEnd = musicListWindowStart + readyMusics.size - 1
                musicListWindowIndices =
                    readyMusics.map { m -> sortMusicList.indexOfFirst { it.id == m.id } }
                isMusicListCastMode = true
                pendingPlayIndex = readyIndex
                needsPlayIndexRetry = false
            } else {
                val playSingleInfo = readyCurrent
                val singleJson =
                    "${playSingleInfo.url}->${music.title}->${music.artist}->${music.album}->null"
                tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.PlaySingleCmd(singleJson)))
                musicListWindowStart = currentSortedIndex
                musicListWindowEnd = currentSortedIndex
                musicListWindowIndices = listOf(currentSortedIndex)
                isMusicListCastMode = false
                pendingPlayIndex = null
                needsPlayIndexRetry = false
            }
            lastSentMusicKey = music.id.toString()
            // Casting is marked active here without waiting for the TV; handleTVResponse and
            // handleAudioState correct it later.
            _isCastingToTv.value = true
            sendUiEvent(UiEvent.ShowToast("投屏成功"))

            val connectInfo = tcastStore.state.value.connectInfo
            DataReport.reportPushMediaType("music", connectInfo?.clientType)
        }
    }

    // 停止投屏
    fun stopCasting() {
        // The stop command goes out first, then local state is reset at once without waiting for
        // the TV.
        tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.StopCmd))
        resetCastingState()

        viewModelScope.launch {
            // After 1.5 s, local playback restarts from the beginning, but only if nothing started
            // in the meantime and a song is still selected.
            delay(1500)
            if (!_isCastingToTv.value && !audioPlayer.isPlaying && _currentMusic.value != null) {
                resumeLocalPlayback(0)
            }
        }
    }

    // 内部重置状态方法
    fun resetCastingState() {
        _isCastingToTv.value = false
        lastSentMusicKey = ""
        isMusicListCastMode = false
        pendingPlayIndex = null
        needsPlayIndexRetry = false
        musicListWindowStart = 0
        musicListWindowEnd = -1
        musicListWindowIndices = emptyList()
        syncTimeJob?.cancel()
    }

    /**
     * Polls the TV position once a second; the answers arrive as TVSyncTimeResponse.
     */
    private fun startSyncTime() {
        syncTimeJob?.cancel()
        syncTimeJob = viewModelScope.launch {
            while (isActive) {
                delay(1000)
                tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.InquiryCurrentPositionCmd))
            }
        }
    }

    fun fetchCurrentState() {
        // With no device IP there is no one to ask, so only the loading flag is cleared.
        if ((_connectedDevice.value?.ip ?: "").isEmpty()) {
            _isLoading.value = false
            return
        }
        // The TV's answer arrives as TVPlayURLResponse, which decides whether our song is being
        // cast.
        tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.GetPlayURLCmd))
    }

    fun togglePlayPause() {
        // Calls within 500 ms of the last accepted toggle are ignored, and the mark is moved only
        // when a toggle is accepted.
        if (lastMark.elapsedNow().inWholeMilliseconds < DEBOUNCE_INTERVAL) return
        lastMark = timeSource.markNow()
        if (playState.value.playState == PlayState.PLAYING) {
            pauseMusic()
        } else {
            replayMusic()
        }
    }

    /**
     * Restarts the current song from its beginning, then seeks to the TV position when it is above
     * zero.
     */
    private fun resumeLocalPlayback(tvCurrentMs: Int) {
        _currentMusic.value?.let { music ->
            if (music.pathUrl.isNotEmpty()) {
                audioPlayer.setListener(statusListener)
                audioPlayer.play(music.pathUrl)
                if (tvCurrentMs > 0) {
                    viewModelScope.launch {
                        var retry = 0
                        // Waits up to 50 × 100 ms = 5 s for the player to start; the seek runs
                        // after that even if it never did.
                        while (retry < 50 && !audioPlayer.isPlaying) {
                            delay(100)
                            retry++
                        }
                        audioPlayer.seekTo(tvCurrentMs)
                    }
                }
            }
        }
    }

    /**
     * Pausing the TV also stops position polling so stale positions don't arrive during the pause.
     */
    fun pauseMusic() {
        if (_isCastingToTv.value) {
            this.tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.PauseCmd))
            syncTimeJob?.cancel()
        } else {
            //使用暂停，可以继续播放
            audioPlayer.pause()
        }
    }

    /**
     * Releases the player.
     */
    fun stopMusic() = audioPlayer.release()

    /**
     * While casting, resume is sent to the TV as a PlaySingleCmd; otherwise the local player
     * resumes.
     */
    fun replayMusic() {
        if (_isCastingToTv.value) {
            tcastStore.dispatch(
                TcastAction.SendCommand(
                    TcastRequestCommand.PlaySingleCmd(
                        ""
                    )
                )
            )
        } else audioPlayer.resume()
    }

    /**
     * Only moves the displayed position, for example while dragging; nothing is sent to a player.
     * Example: seek 0.25 of 200000 ms shows 50000 ms.
     */
    fun previewSeek(seek: Float) {
        val durationMs = _playStatus.value.durationMs
        val position = (seek * durationMs).toLong()
        _playStatus.update { it.copy(currentPositionMs = position) }
    }

    /**
     * seek is a fraction of the duration, so a zero duration always seeks to 0.
     */
    fun seekMusic(seek: Float) {
        if (_isCastingToTv.value) {
            val duration = _playStatus.value.durationMs
            val newPosition = (seek * duration).toLong()
            _playStatus.update { it.copy(currentPositionMs = newPosition) }
            // The position shown is updated at once, and the TV receives milliseconds as text.
            tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.SeekToCmd(newPosition.toInt().toString())))

            // Polling pauses for 1.5 s so a position reported before the seek cannot jump the
            // display back; it restarts only if casting is still active.
            syncTimeJob?.cancel()
            viewModelScope.launch {
                delay(1500)
                if (_isCastingToTv.value) startSyncTime()
            }
        } else {
            val duration = _playStatus.value.durationMs
            // Locally the player seeks directly and reports the new progress through its own
            // callbacks.
            audioPlayer.seekTo((seek * duration).toInt())
        }
    }

    /**
     * Sorts by the normalized key, breaking ties by the uppercase title. groupBy keeps the order
     * in which keys first appear, so groups come out A to Z with "#" last.
     */
    private fun List<MedialMusic>.sortAndGroupMusic(): Map<String, List<MedialMusic>> {
        // This local map shadows the field of the same name and lasts only for this call;
        // buildMusicSortKey still fills the field cache as well.
        val sortKeyCache = HashMap<String, String>(this.size)
        val fallbackSortKeyCache = HashMap<String, String>(this.size)

        // 先按排序键排序，再按大写标题排序
        val sortedList = this.sortedWith(
            compareBy(
                { sortKeyCache.getOrPut(it.title) { buildMusicSortKey(it.title) } },
                { fallbackSortKeyCache.getOrPut(it.title) { it.title.uppercase() } }
            )
        )

        // 按分组键（A-Z 或 #）分组
        return sortedList.groupBy { buildMusicSectionKey(it.title) }
    }


    /**
     * Titles that don't start with A–Z get a "{" prefix, and "{" sorts after 'Z', so they land at
     * the end. Example: "123" gives "{123", while an empty title gives "{".
     */
    private fun buildMusicSortKey(title: String): String = sortKeyCache.getOrPut(title) {
        val normalized = normalizeTitleForSort(title)
        if (normalized.isEmpty()) {
            "{"
        } else {
            val first = normalized.first()
            if (first in 'A'..'Z') normalized else "{$normalized"
        }
    }

    /**
     * 构建分组键：取拼音的首字母，如果不是A-Z，返回 "#"
     */
    private fun buildMusicSectionKey(title: String): String = sectionKeyCache.getOrPut(title) {
        // Uses the same normalization as the sort key, so a song's group always matches where it
        // sorts. Example: "  hello world" gives "H", "123" gives "#".
        val normalized = normalizeTitleForSort(title)
        val first = normalized.firstOrNull()
        when {
            first != null && first in 'A'..'Z' -> first.toString()
            else -> "#"
        }
    }

    private fun normalizeTitleForSort(title: String): String {
        // A blank title returns early without transliteration.
        val clean = title.trim().toString()
        if (clean.isEmpty()) return ""
        // transliterateToLatin is platform code; only its result is used here, with spaces removed
        // and letters uppercased.
        val latin = transliterateToLatin(clean)
        // 去除空格并转为大写，便于排序
        return latin.replace(" ", "", false).uppercase()
    }

    /**
     * Writes the outer wrapper by hand and joins the item objects with commas, giving
     * {"list":[{…},{…}]}. Its byte length is what measurePlayListBytes checks against the limit.
     */
    private fun buildMusicListJson(
        musics: List<CastMusicInfo>,
    ): String {
        return buildString {
            append("{\"list\":[")
            musics.forEachIndexed { index, music ->
                if (index > 0) append(',')
                append(buildMusicItemJson(music))
            }
            append("]}")
        }
    }

    /**
     * Built with kotlinx.serialization, so quotes and other special characters in titles are
     * escaped. The song id is not included.
     */
    private fun buildMusicItemJson(music: CastMusicInfo): String {
        return buildJsonObject {
            put("name", music.name)
            put("url", music.url)
            put("singer", music.singer)
            // coverPath 固定传字符串 "null"
            put("coverPath", "null")
            put("album", music.album)
        }.toString()
    }

    /**
     * Does nothing for an empty list. Because the work is launched on viewModelScope rather than
     * inside the caller, cancelling castingJob does not stop it.
     */
    private fun cacheRemainingMusicInBackground(musics: List<MedialMusic>) {
        if (musics.isEmpty()) return
        viewModelScope.launch {
            // Caches run in parallel; a failed one is logged.
            cacheRemainingMusicInBackground(musics, this@AudioViewModel)
        }
    }

    /**
     * The current song is cached and given a URL first; if that fails, the result is empty and
     * startCasting reports a failure. The other songs only get URLs here, one after another, and
     * their caching runs afterwards in the background.
     */
    private suspend fun prepareCastMusicList(
        musics: List<MedialMusic>,
        wifiIp: String,
        currentMusicId: Long,
    ): List<CastMusicInfo?> {
        val current = musics.firstOrNull { it.id == currentMusicId } ?: return emptyList()
        val currentInfo = prepareCastMusic(current, wifiIp, cacheFirst = true) ?: return emptyList()
        val prepared = musics.map { music ->
            if (music.id == currentMusicId) {
                currentInfo
            } else {
                // Songs whose URL comes back empty become null and are dropped by the caller.
                prepareCastMusic(music, wifiIp, cacheFirst = false)
            }
        }
        val remainingMusics = musics.filter { it.id != currentMusicId }
        cacheRemainingMusicInBackground(remainingMusics)
        return prepared
    }

    /**
     * Grows a window of sorted songs around currentIndex, trying one song after and then one
     * before on each round, and keeping each only if the measured command still fits. It stops
     * when neither side can grow, so one long title can stop one side while the other keeps
     * growing.
     */
    private fun buildMusicCandidateWindow(
        currentIndex: Int,
    ): List<MedialMusic> {
        // An empty list or an out-of-range index gives an empty window.
        if (sortMusicList.isEmpty() || currentIndex !in sortMusicList.indices) return emptyList()

        var startIndex = currentIndex
        var endIndex = currentIndex
        val selected = mutableListOf(sortMusicList[currentIndex])

        while (true) {
            var expanded = false
            if (endIndex + 1 < sortMusicList.size) {
                val next = sortMusicList[endIndex + 1]
                val candidates = selected + next
                // Appending at the end leaves the current song's position unchanged.
                val currentIndexInCandidates = selected.indexOf(sortMusicList[currentIndex])
                if (candidateWindowFits(candidates, currentIndexInCandidates)) {
                    selected.add(next)
                    endIndex++
                    expanded = true
                }
            }
            if (startIndex - 1 >= 0) {
                val pre = sortMusicList[startIndex - 1]
                val candidates = listOf(pre) + selected
                // Prepending shifts the current song one place to the right, hence the + 1.
                val currentIndexInCandidates = selected.indexOf(sortMusicList[currentIndex]) + 1
                if (candidateWindowFits(candidates, currentIndexInCandidates)) {
                    selected.add(0, pre)
                    startIndex--
                    expanded = true
                }
            }
            if (!expanded) break
        }

        return selected
    }

    /**
     * Measures a candidate playlist without preparing real URLs: each URL is built from a fixed
     * host part and the song's castResourceId, so no server or cache work is needed to size the
     * window.
     */
    private fun candidateWindowFits(
        candidates: List<MedialMusic>,
        currentIndexInCandidates: Int,
    ): Boolean {
        val candidateMusic = candidates.map { music ->
            CastMusicInfo(
                id = music.id,
                name = music.title,
                url = "http://255.255.255.255:65535/media/audio/${music.castResourceId()}",
                singer = music.artist,
                album = music.album
            )
        }
        val playListJson = buildMusicListJson(candidateMusic)
        val rawBytes = measurePlayListBytes(candidateMusic.size, currentIndexInCandidates, playListJson)
        return rawBytes <= maxRawCommandBytes
    }

    /**
     * With cacheFirst, the song must be cached by mediaFetcher before a URL is requested; a failed
     * cache returns null.
     */
    private suspend fun prepareCastMusic(
        music: MedialMusic,
        wifiIp: String,
        cacheFirst: Boolean,
    ): CastMusicInfo? {
        if (cacheFirst && !mediaFetcher.cacheMediaAudio(music.id)) {
            return null
        }
        val url = serverManager.prepareMediaUrl(
            "audio",
            music.castResourceId(),
            wifiIp,
        )
        // An empty URL from the server manager means the song can't be served, so it is skipped.
        if (url.isEmpty()) return null

        KmpLogUtils.d(
            "AudioViewModel",
            "prepared audio cast url: id=${music.id}, cached=$cacheFirst, url=$url"
        )

        return CastMusicInfo(
            id = music.id,
            name = music.title,
            url = url,
            singer = music.artist,
            album = music.album,
        )
    }

    /**
     * Adds the prefix bytes, the digits of size and of index (each plus 2), and the UTF-8 byte
     * length of the JSON. Example: size 12, index 3, JSON of 4000 bytes gives 5 + 2 + 2 + 1 + 2 +
     * 4000 = 4012.
     */
    private fun measurePlayListBytes(size: Int, index: Int, playListJson: String): Int {
        return rawPrefixBytes +
            size.toString().length + 2 +
            index.toString().length + 2 +
            playListJson.encodeToByteArray().size
    }

    /**
     * Gives the same total as measurePlayListBytes, but from item sizes measured in advance: the
     * items in start..end, the wrapper bytes, and one comma between each pair.
     */
    private fun estimateRawBytes(itemSizes: IntArray, start: Int, end: Int, index: Int): Int {
        val size = end - start + 1
        val songsJsonBytes = (start..end).sumOf { itemSizes[it] } + jsonWrapperBytes + (end - start)
        return rawPrefixBytes +
            size.toString().length + 2 +
            index.toString().length + 2 +
            songsJsonBytes
    }

    /**
     * Chooses, among prepared songs, the largest window around currentIndex whose estimated size
     * fits, growing one step after and then one before on each round. It returns null when even
     * the current song alone is too large.
     */
    private fun buildMusicListWindow(
        castList: List<CastMusicInfo>,
        currentIndex: Int,
        rawIndices: List<Int>,
    ): MusicListWindow? {
        if (castList.isEmpty() || currentIndex !in castList.indices) return null
        // Each item's JSON size is measured once, so every growth step only adds numbers.
        val sizes = IntArray(castList.size) { index ->
            buildMusicItemJson(castList[index]).encodeToByteArray().size
        }
        var start = currentIndex
        var end = currentIndex
        while (true) {
            var expanded = false
            if (end + 1 < castList.size &&
                estimateRawBytes(sizes, start, end + 1, currentIndex - start) <= maxRawCommandBytes
            ) {
                end++
                expanded = true
            }
            if (start - 1 >= 0 &&
                estimateRawBytes(sizes, start - 1, end, currentIndex - (start - 1)) <= maxRawCommandBytes
            ) {
                start--
                expanded = true
            }
            if (!expanded) break
        }
        // This check only fails when the current song alone exceeds the limit, since every growth
        // step was checked already.
        return if (estimateRawBytes(sizes, start, end, currentIndex - start) <= maxRawCommandBytes) {
            MusicListWindow(
                start = start,
                items = castList.subList(start, end + 1),
                rawIndices = rawIndices.subList(start, end + 1),
            )
        } else {
            null
        }
    }
}
