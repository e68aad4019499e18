/*
 * Drives a content detail page: initParams stores the page arguments and loadData fetches
 * favourite state, detail and player config, while construction separately fetches the video
 * resource list. Every result is folded into one immutable DetailPageUiState held in _uiState, and
 * drag offsets live in a second flow. The cast actions read that state plus the TcastStore
 * connection. sendPlayInfo resolves a link and sourceId and dispatches a local command, while
 * sendRemotePlayInfo sends parameter maps through remoteBindDataSource. Lookups by sourceId or
 * vodCp only find entries once fetchVideoResources has filled videoResources, and favourite
 * toggling needs a loaded detailBean.
 */
package com.example.shared.feature.detail.model

import androidx.lifecycle.viewModelScope
import com.example.shared.base.database.HistoryDao
import com.example.shared.base.database.entity.HistoryItem
import com.example.shared.base.network.config.KMPEnv
import com.example.shared.base.network.config.KmpApiSignUtils
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.detail.dataSource.DetailDataSource
import com.example.shared.feature.detail.domain.DetailBean
import com.example.shared.feature.detail.domain.TempExistBean
import com.example.shared.feature.detail.domain.VideoResourceBean
import com.example.shared.feature.remoteBind.dataSource.RemoteBindDataSource
import com.example.shared.feature.remoteBind.domain.VideoResource
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.ShareContent
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.model.TcastRequestCommand
import com.example.shared.tcastprotocol.store.TcastAction
import com.example.shared.tcastprotocol.store.TcastStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

/**
 * 详情页 ViewModel
 */
class DetailPageViewModel(
    internal val detailDataSource: DetailDataSource,
    internal val historyDao: HistoryDao,
    private val tcastStore: TcastStore,
    private val remoteBindDataSource: RemoteBindDataSource,
) : BaseViewModel() {

    /**
     * 入参数据保存
     */
    internal var sourceId: Int = 0
    /**
     * A blank vid, like sourceId 0, means no parameters have been set yet. loadData does nothing
     * until both are set, and initParams compares against this value to skip reloads.
     */
    internal var vid: String = ""
    private var title: String = ""
    /**
     * An empty deviceId makes sendRemotePlayInfo return false before any request is made.
     */
    private var deviceId: String = "" // 遥控投屏需要的设备ID

    /**
     * 页面数据构造
     */
    internal val _uiState = MutableStateFlow(DetailPageUiState())
    /**
     * Read-only view of _uiState. Every writer uses update or copy, so each change replaces the
     * whole state object.
     */
    val uiState: StateFlow<DetailPageUiState> = _uiState.asStateFlow()

    /**
     * Kept apart from the page state, so frequent drag updates replace only a small DragOffset
     * instead of copying DetailPageUiState.
     */
    private val _dragOffset = MutableStateFlow(DragOffset())
    val dragOffset: StateFlow<DragOffset> = _dragOffset.asStateFlow()

    init {
        // Starts at construction, before initParams, because getPlayerWithSourceId and
        // getVideoResourceByCp read videoResources; until the reply arrives, both lookups return
        // null.
        fetchVideoResources()
    }

    /**
     * 获取视频资源配置（用于解析新协议）
     */
    private fun fetchVideoResources() {
        viewModelScope.launch {
            // On failure videoResources stays null and a log line is the only effect; nothing here
            // retries the request.
            detailDataSource.getVideoResources().onSuccess { response ->
                _uiState.value = _uiState.value.copy(videoResources = response?.data)
            }.onFailure { e ->
                KmpLogUtils.e(TAG, "fetchVideoResources error: ${e.message}")
            }
        }
    }

    /**
     * 详情加载成功后：查询收藏状态；若首个来源具备 sourceId 与 coverId，再获取播放列表。
     * @param detailBean 详情响应
     */
    private suspend fun handleDetailLoaded(detailBean: DetailBean?) {
        // Rechecks favourite state with the vid resolved from the detail, which can differ from
        // the page vid checked earlier in loadData. A blank result keeps the earlier value.
        val favoriteVid = resolveFavoriteVid(detailBean)
        if (!favoriteVid.isBlank()) {
            val isFav = withContext(Dispatchers.IO) {
                // Type 1 matches the recordType that onToggleFavorite writes, so this check and
                // the toggle address the same kind of record.
                historyDao.existsByVidAndType(favoriteVid, 1)
            }
            _uiState.update { it.copy(isFavorite = isFav) }
        }

        val firstSource = detailBean?.source?.firstOrNull()
        val sourceId = firstSource?.sourceId
        val cover = firstSource?.coverId
        // The playlist request needs both ids from the first source. A detail with no sources, or
        // a first source missing either id, leaves playlist unchanged.
        if (sourceId == null || cover == null) return

        // There is no failure branch, so after a failed request any previous playlist stays in
        // place.
        detailDataSource.getPlaylist(sourceId, cover).onSuccess { playlist ->
            _uiState.update { it.copy(playlist = playlist) }
        }
    }

    /**
     * 使用实例字段中的参数重新加载数据
     */
    private fun loadData() {
        // sourceId 0 or a blank vid means initParams has not supplied parameters, so onRetry also
        // does nothing in that case.
        if (sourceId == 0 || vid.isBlank()) return
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }

            // The favourite check completes before the detail and config requests start, and its
            // result is written first; handleDetailLoaded may overwrite it later.
            val favoriteDeferred = withContext(Dispatchers.IO) {
                LoadDataIsFav(this@DetailPageViewModel)()
            }
            _uiState.update { it.copy(isFavorite = favoriteDeferred) }

            // Detail and config run concurrently as children of this coroutine. Each yields a
            // Result, and the results are handled below in a fixed order.
            val detailDeferred = async { LoadDataDetailDeferred(this@DetailPageViewModel)() }
            val configDeferred = async { LoadDataConfigDeferred(this@DetailPageViewModel)() }

            // Detail is handled first, including the playlist fetch inside handleDetailLoaded.
            // videoConfig is therefore written only after that work finishes, even if the config
            // reply arrived earlier.
            detailDeferred.await().onSuccess { detailBean ->
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        detailBean = detailBean,
                    )
                }
                handleDetailLoaded(detailBean)
            }.onFailure { e ->
                _uiState.update {
                    // isLoading is cleared on both branches. A failure without a message shows the
                    // fixed fallback text.
                    it.copy(
                        isLoading = false,
                        error = e.message ?: "加载失败",
                    )
                }
            }

            // A config failure is only logged; sendPlayInfo fetches config on demand when it later
            // finds the list empty.
            configDeferred.await().onSuccess { configs ->
                _uiState.update { it.copy(videoConfig = configs) }
            }.onFailure { e ->
                KmpLogUtils.e(TAG, "getVideoConfig error: ${e.message}")
            }
        }
    }

    /**
     * 收藏/历史 vid：优先首个 Source 的 coverId，其次详情 vid，最后页面入参 vid。
     */
    private fun resolveFavoriteVid(detailBean: DetailBean?): String {
        // Example: a blank coverId with detail vid "abc" gives "abc". If both are blank, or
        // detailBean is null, the page vid is used, and that can itself be blank.
        val coverId = detailBean?.source?.firstOrNull()?.coverId
        if (coverId != null && !coverId.isBlank()) return coverId
        return detailBean?.vid.orEmpty().ifBlank { vid }
    }

    /**
     * 在 IO 线程保存播放历史
     */
    suspend fun savePlayHistory(playlist: TempExistBean?, selectedIndex: Int, playSourceId: Int) {
        // Runs on the IO dispatcher. A null playlist, a null list or an index outside the list
        // ends the block before the log call.
        withContext(Dispatchers.IO) {
            val item = playlist?.list?.getOrNull(selectedIndex) ?: return@withContext
            KmpLogUtils.i(TAG, "savePlayHistory: vid=${item.vid}, sourceId=$playSourceId")
        }
    }

    /**
     * 发送播放指令的内部辅助方法
     */
    private suspend fun sendPlayCommand(config: VideoResourceBean, link: String, sourceId: String) {
        // Each null config field becomes an empty string, so the command is always built; link and
        // sourceId are passed through exactly as sendPlayInfo resolved them.
        val command = TcastRequestCommand.PlayUnknownVideoCmd(
            runtype = config.runtype ?: "",
            playerName = config.playername ?: "",
            apkURL = config.apkurl ?: "",
            packageName = config.packgename ?: "",
            className = config.classname ?: "",
            action = config.action ?: "",
            link = link,
            sourceId = sourceId,
        )
        // This call returns no result, so sendPlayInfo treats the send as done once dispatch
        // returns.
        tcastStore.dispatch(TcastAction.SendCommand(command))
    }

    /**
     * 发送播放信息
     */
    suspend fun sendPlayInfo(
        videoConfig: List<VideoResourceBean>?,
        playlist: TempExistBean?,
        selectedIndex: Int,
        playSourceId: Int,
    ): Boolean {
        // Only the empty-playlist case shows a toast; an out-of-range index returns false
        // silently.
        val playList = playlist?.list
        if (playList.isNullOrEmpty()) {
            KmpLogUtils.w(TAG, "sendPlayInfo: playlist is empty")
            sendUiEvent(UiEvent.ShowToast("正在加载剧集信息，请稍候"))
            return false
        }
        if (selectedIndex !in playList.indices) {
            KmpLogUtils.w(TAG, "sendPlayInfo: selectedIndex=$selectedIndex out of bounds")
            return false
        }

        // Connection state is read once here, and the later connection checks use this snapshot.
        // The legacy route reads the store again to get the device.
        val isConnected = tcastStore.state.value.connectionState is TcastConnectionState.Connected

        // videoConfig 不就绪时按需获取一次
        var effectiveVideoConfig = (videoConfig ?: emptyList()).ifEmpty { _uiState.value.videoConfig }
        // A non-empty argument is used first, then the cached uiState list. Config is fetched only
        // if both are empty, and a failed fetch leaves the list empty, so the targetPlayer check
        // below rejects the send.
        if (effectiveVideoConfig.isEmpty()) {
            KmpLogUtils.w(TAG, "sendPlayInfo: videoConfig not ready, fetching on demand")
            detailDataSource.getVideoConfig().onSuccess { configs ->
                effectiveVideoConfig = configs
                _uiState.update { it.copy(videoConfig = configs) }
            }.onFailure { e ->
                KmpLogUtils.e(TAG, "sendPlayInfo: on-demand getVideoConfig failed: ${e.message}")
            }
        }
        // playSourceId is compared as text against the constants; for example, 330 becomes "330"
        // for the children check.
        val realSourceId = playSourceId.toString()

        val selectedItem = playList[selectedIndex]
        // A blank vodCp counts as absent and sends the item down the legacy or plain route.
        val itemVodCp: String? = selectedItem.vodCp?.takeUnless { it.isBlank() }

        // 连接信息
        val tvClientType = tcastStore.state.value.connectInfo?.clientType
        // Both values come from the store at call time. tvClientType is used only in the data
        // report.
        val tvVodCp = tcastStore.state.value.vodCp

        // 少儿来源必须有连接
        if (realSourceId == CHILDREN_SOURCE_ID && !isConnected) {
            KmpLogUtils.w(TAG, "sendPlayInfo: no connection for children source")
            return false
        }

        // Check vodLink for special protocol handling
        var currentLink = selectedItem.link
        // Declared without a value; every branch below either assigns it or returns.
        var finalSourceId: String
        val hasVodLink = !selectedItem.vodLink.isNullOrBlank()

        // There are three routes: the item has a vodCp (new protocol); it has no vodCp but has a
        // vodLink (legacy); or it has neither (original link with the page sourceId).
        if (itemVodCp != null) {
            // 新协议仅在电视已连接时才允许执行
            if (!isConnected) {
                KmpLogUtils.w(TAG, "sendPlayInfo: new-protocol path but not connected")
                return false
            }

            // 电视投屏码 vodCp 与条目 vodCp 相等且条目有 vodLink 时走新协议
            if (tvVodCp != null && tvVodCp == itemVodCp && hasVodLink) {
                // Example: the item vodCp "x" equals the TV vodCp "x" and the item has a vodLink.
                // If a resource has playername "x", its sourceId and the vodLink are used;
                // otherwise the original link and page sourceId are kept.
                val vodSourceId = getVideoResourceByCp(itemVodCp)
                if (!vodSourceId.isNullOrBlank()) {
                    currentLink = selectedItem.vodLink
                    finalSourceId = vodSourceId
                    KmpLogUtils.i(TAG, "sendPlayInfo: new-protocol match, tvVodCp=$tvVodCp -> vodLink=$currentLink sourceId=$finalSourceId")
                } else {
                    finalSourceId = realSourceId
                    KmpLogUtils.w(TAG, "sendPlayInfo: new-protocol match but no vod sourceId for cp=$itemVodCp, fallback to apk link")
                }
            } else {
                // 未命中新协议：保留现有 sourceId 与原链接
                finalSourceId = realSourceId
                KmpLogUtils.i(TAG, "sendPlayInfo: new-protocol miss, tvVodCp=$tvVodCp itemVodCp=$itemVodCp hasVodLink=$hasVodLink keep realSourceId=$finalSourceId")
            }
        } else if (hasVodLink) {
            // 旧协议：需要连接，并检查 functionCode 第 42 位
            if (!isConnected) {
                KmpLogUtils.w(TAG, "sendPlayInfo: no connection while vodLink present")
                return false
            }

            // Re-reads the store instead of reusing the snapshot, because the device's
            // functionCode string decides vod support.
            val connectedState = tcastStore.state.value.connectionState as? TcastConnectionState.Connected
            val functionCode = connectedState?.device?.functionCode
            // The character at zero-based index 42 must be '2'. A null functionCode, or one
            // shorter than 43 characters, counts as unsupported.
            val supportsVod = functionCode?.getOrNull(42) == '2'

            KmpLogUtils.i(TAG, "sendPlayInfo: legacy path, hasVodLink=true, functionCode[42]=${functionCode?.getOrNull(42)}, vodSupported=$supportsVod")

            // If supported, the vodLink is sent with sourceId 331; if not, the original link is
            // sent with sourceId 19. Either way the page sourceId is replaced.
            if (supportsVod) {
                currentLink = selectedItem.vodLink
                finalSourceId = VOD_COOL_CAT_SOURCE_ID
            } else {
                finalSourceId = COOL_CAT_SOURCE_ID
            }
        } else {
            // Fallback to normal behavior
            finalSourceId = realSourceId
        }

        // 使用判定后的链接
        val link = currentLink
        // Applies to every route, for example a null item link on the plain route. A blank link
        // stops the send here with a toast.
        if (link.isNullOrBlank()) {
            KmpLogUtils.w(TAG, "sendPlayInfo: link is empty after resolution")
            sendUiEvent(UiEvent.ShowToast("暂无可播放链接"))
            return false
        }

        // videoConfig 查找不到时不盲发默认 player：显式阻断并提示
        val targetPlayer = effectiveVideoConfig.firstOrNull {
            it.sourceId == finalSourceId
        }
        // Requires an exact sourceId match with no default player. The available sourceIds are
        // logged to show what the config list held.
        if (targetPlayer == null) {
            val available = effectiveVideoConfig.map { it.sourceId }
            KmpLogUtils.w(
                TAG,
                "sendPlayInfo: no config matches sourceId=$finalSourceId (available=$available)",
            )
            sendUiEvent(UiEvent.ShowToast("投屏配置加载中，请稍后再试"))
            return false
        }

        // The data report below is sent only after the command has been dispatched.
        sendPlayCommand(targetPlayer, link, finalSourceId)

        // The report's source is the item vodCp when present; otherwise it is the first detail
        // source's name, or empty.
        val vodCpForReport = if (itemVodCp != null) {
            itemVodCp
        } else {
            _uiState.value.detailBean?.source?.firstOrNull()?.name ?: ""
        }

        val clientType = tvClientType ?: ""
        // The item vid is preferred, and a null or blank one falls back to the page vid; this
        // local shadows the field.
        val vid = selectedItem.vid?.takeUnless { it.isBlank() } ?: this.vid
        val title = _uiState.value.detailBean?.title ?: ""
        DataReport.event(
            "3J8Y2B8C65",
            mapOf(
                "clienttype" to clientType,
                "vid" to vid,
                "source" to vodCpForReport,
                "title" to title,
                "trigger" to "影视详情点击投屏",
            )
        )

        return true
    }

    /**
     * 使用远程遥控发送播放信息
     */
    suspend fun sendRemotePlayInfo(
        videoConfig: List<VideoResourceBean>?,
        playlist: TempExistBean?,
        selectedIndex: Int,
        playSourceId: Int,
    ): Boolean {
        // Same input checks as sendPlayInfo, but no toast is shown and no connection state is
        // required.
        val playList = playlist?.list
        if (playList.isNullOrEmpty()) {
            KmpLogUtils.w(TAG, "sendPlayInfo: playlist is empty")
            return false
        }
        if (selectedIndex !in playList.indices) {
            KmpLogUtils.w(TAG, "sendPlayInfo: selectedIndex=$selectedIndex out of bounds")
            return false
        }

        // 遥控需要设备ID
        if (deviceId.isEmpty()) {
            // deviceId is set only through initParams, so a caller that left it out cannot use
            // remote cast.
            KmpLogUtils.w(TAG, "sendRemotePlayInfo: deviceId is empty")
            return false
        }

        val effectiveVideoConfig = videoConfig ?: emptyList()
        val realSourceId = playSourceId.toString()
        val selectedItem = playList[selectedIndex]
        // Stays false unless the remote request succeeds, so every early return yields false.
        var remoteSuccess = false
        val itemVodCp = selectedItem.vodCp?.takeUnless { it.isBlank() }

        KmpLogUtils.i(TAG, "sendRemotePlayInfo: itemVodCp=$itemVodCp, item.link=${selectedItem.link}, item.vodLink=${selectedItem.vodLink}")

        // Without a vodCp, one parameter map is sent; with a vodCp, an extra vodParam map is
        // added.
        if (itemVodCp == null) {
            val realLink = selectedItem.link
            val vodLink = selectedItem.vodLink

            // 有 vodLink 或为 331 来源时回退到 19 来源
            val noCpSourceId = if (!vodLink.isNullOrBlank() || (realSourceId == VOD_COOL_CAT_SOURCE_ID)) {
                // Example: an item with a vodLink, or page sourceId 331, is sent as sourceId 19
                // with the plain link; otherwise the page sourceId is kept. The vodLink itself is
                // never sent on this route.
                COOL_CAT_SOURCE_ID
            } else {
                realSourceId
            }

            if (realLink.isNullOrBlank()) {
                KmpLogUtils.w(TAG, "sendRemotePlayInfo: realLink is empty (no vodCp)")
                return remoteSuccess
            }

            // Players come from videoResources through getPlayerWithSourceId, not from the
            // videoConfig argument, so an unknown id falls back to the sourceId 9 entry.
            val player = getPlayerWithSourceId(noCpSourceId)

            KmpLogUtils.i(TAG, "sendRemotePlayInfo (no vodCp): realLink=$realLink, realSourceId=$noCpSourceId, player=$player")

            if (player == null) {
                KmpLogUtils.w(TAG, "sendRemotePlayInfo: player is null for sourceId=$noCpSourceId")
                return remoteSuccess
            }

            val actionParams = mapOf(
                "runtype" to (player.runtype ?: ""),
                "playerName" to (player.playername ?: ""),
                "apkURL" to (player.apkurl ?: ""),
                "packageName" to (player.packgename ?: ""),
                "className" to (player.classname ?: ""),
                "action" to (player.action ?: ""),
                "link" to realLink,
                "sourceId" to noCpSourceId,
                "cmd" to "224",
            )

            // actionParams is packed into one string by KmpApiSignUtils. The outer sourceId is the
            // original Int, while the one inside actionParams may be the remapped string.
            val builder = mapOf(
                "actionParams" to KmpApiSignUtils.jsonStringWithDict(actionParams, "YES"),
                "deviceId" to deviceId,
                "actionType" to "004",
                "sourceId" to playSourceId,
            )
            // The Result is turned into a Boolean through remoteSuccess; failures are only logged.
            remoteBindDataSource.remote(builder).onSuccess {
                KmpLogUtils.i(TAG, "sendRemotePlayInfo: remote success (no vodCp)")
                remoteSuccess = true
            }.onFailure { e ->
                KmpLogUtils.e(TAG, "sendRemotePlayInfo: remote failed - ${e.message}")
            }
            return remoteSuccess
        }

        // 遥控参数使用selectedItem的link信息
        val realLink = selectedItem.link
        val vodLink = selectedItem.vodLink
        // newIP is the sourceId of the resource whose playername equals the item vodCp. It is null
        // when nothing matches or resources have not loaded.
        val newIP = getVideoResourceByCp(itemVodCp)

        KmpLogUtils.i(TAG, "sendRemotePlayInfo: newIP=$newIP, realLink=$realLink")

        // Only a null or empty link stops here, whereas the no-vodCp route above also rejects
        // links made only of whitespace.
        if (realLink == null || realLink.isEmpty()) {
            KmpLogUtils.w(TAG, "sendRemotePlayInfo: realLink is empty")
            return remoteSuccess
        }

        // The main player uses the page sourceId unchanged; this route has no 19/331 remapping.
        val player = getPlayerWithSourceId(realSourceId)

        KmpLogUtils.i(TAG, "sendRemotePlayInfo: player=$player")

        if (player == null) {
            KmpLogUtils.w(TAG, "sendRemotePlayInfo: player is null for sourceId=$realSourceId")
            return remoteSuccess
        }

        val actionParams = mapOf(
            "runtype" to (player.runtype ?: ""),
            "playerName" to (player.playername ?: ""),
            "apkURL" to (player.apkurl ?: ""),
            "packageName" to (player.packgename ?: ""),
            "className" to (player.classname ?: ""),
            "action" to (player.action ?: ""),
            "link" to realLink,
            "sourceId" to realSourceId,
            "cmd" to "224",
        )

        // When newIP is null, player2 is null too. The vodParam fields then become empty strings,
        // and the request is still sent.
        val player2 = getPlayerWithSourceId(newIP)
        val vodParam = mapOf(
            "deviceId" to deviceId,
            "runtype" to (player2?.runtype ?: ""),
            "playerName" to (player2?.playername ?: ""),
            "apkURL" to (player2?.apkurl ?: ""),
            "packageName" to (player2?.packgename ?: ""),
            "className" to (player2?.classname ?: ""),
            "action" to (player2?.action ?: ""),
            "link" to (vodLink ?: ""),
            "sourceId" to (newIP ?: ""),
            "cmd" to "224",
        )

        // Both maps travel as strings alongside deviceId, and no TcastStore connection state is
        // consulted on this path.
        val builder = mapOf(
            "actionParams" to KmpApiSignUtils.jsonStringWithDict(actionParams, "YES"),
            "vodParam" to KmpApiSignUtils.jsonStringWithDict(vodParam, "YES"),
            "deviceId" to deviceId,
            "actionType" to "004",
            "sourceId" to playSourceId,
        )
        remoteBindDataSource.remote(builder).onSuccess {
            KmpLogUtils.i(TAG, "sendRemotePlayInfo: remote success")
            remoteSuccess = true
        }.onFailure { e ->
            KmpLogUtils.e(TAG, "sendRemotePlayInfo: remote failed - ${e.message}")
        }
        return remoteSuccess
    }

    /**
     * 构建分享卡片内容，标题为空时返回 null。
     */
    fun buildShareContent(): ShareContent? {
        // No detail, or a blank title, returns null, so callers get no share content before
        // loading succeeds.
        val detail = _uiState.value.detailBean ?: return null
        val title = detail.title ?: ""
        if (title.isBlank()) return null
        var summary = detail.desc ?: ""
        if (summary.isBlank()) summary = "我在多屏互动发现了一个不错的影片，赶快来看看吧~"
        val maxLen = 25
        // Example: a 30-character description becomes its first 25 characters plus "...", 28
        // characters in total.
        if (summary.length > maxLen) summary = summary.substring(0, maxLen) + "..."
        val channelId = detail.channelId ?: ""
        val baseUrl = if (KMPEnv.isTest) "https://test-api.example" else "https://api.example"
        // Built from the page vid and sourceId fields rather than the detail's own vid, plus the
        // detail channelId or an empty value.
        val webUrl = "${baseUrl}/h5-tcast/movie.html?tvtype=1&vid=${vid}&channelId=${channelId}&sourceId=${sourceId}&type=1&channel=videoShare"
        // 缩略图优先竖图，其次横图
        var rawThumb: String? = null
        // A blank URL counts as missing; when both pictures are missing, imageUrl is null.
        val picUrl = detail.pictureUrl
        if (picUrl != null && !picUrl.isBlank()) rawThumb = picUrl
        else {
            val hPicUrl = detail.horizontalPicUrl
            if (hPicUrl != null && !hPicUrl.isBlank()) rawThumb = hPicUrl
        }
        return ShareContent(title = "《${title}》", description = summary, targetUrl = webUrl, imageUrl = rawThumb)
    }

    /**
     * 隐藏分享面板
     */
    fun dismissShareSheet() {
        _uiState.update { current ->
            current.copy(showShareSheet = false)
        }
    }

    /**
     * 按 sourceId 查找播放器配置，找不到时回退到 sourceId 为 9 的配置
     */
    fun getPlayerWithSourceId(rawSourceId: String?): VideoResource? {
        // A null id returns null without searching.
        var sourceId = rawSourceId ?: return null
        // Only the text after the first underscore is kept; for example, "12_345" becomes "345"
        // and "a_b_c" becomes "b_c".
        if (sourceId.contains("_")) {
            sourceId = sourceId.substringAfter("_")
        }

        // When resources have not loaded, the list is empty and the result is null, including the
        // fallback lookup.
        val resources = uiState.value.videoResources ?: emptyList()
        return resources.find { it.sourceId == sourceId } ?: resources.find { it.sourceId == "9" }
    }

    /**
     * 根据 vodCp 在视频资源中查找对应的 sourceId。
     * @param cp 条目中的 vodCp 投屏码
     * @return 匹配的视频资源 sourceId，未找到返回 null
     */
    fun getVideoResourceByCp(cp: String): String? {
        val resources = _uiState.value.videoResources ?: return null
        // Compares the cp with playername, not sourceId, and takes the first match.
        return resources.firstOrNull { it.playername == cp }?.sourceId
    }

    /**
     * 设置页面参数并加载数据
     */
    fun initParams(sourceId: Int, vid: String, title: String, deviceId: String = "") {
        // 防重：相同 vid 且已有数据则不重新加载
        if (vid == this.vid && _uiState.value.detailBean != null) {
            // Same vid with a detail already loaded: the other arguments are stored but nothing
            // reloads, so a changed sourceId affects only later uses of the field.
            this.sourceId = sourceId
            this.title = title
            this.deviceId = deviceId
            return
        }
        // A new vid, or a vid whose detail has not loaded (for example after a failure), stores
        // all four values and reloads.
        this.sourceId = sourceId
        this.vid = vid
        this.title = title
        this.deviceId = deviceId
        loadData()
    }

    fun onBack() {
        onBackClick()
    }

    fun onNavigateToControl() {
        sendNavigationEvent(Event.OnPushToControl)
    }

    /**
     * Reloads with the stored parameters; if none are stored, loadData returns at once.
     */
    fun onRetry() {
        loadData()
    }

    /**
     * 点击多选剧集 内置在页面里
     */
    fun onSelectEpisode(index: Int) {
        // 只更新 UI，不发送播放指令
        _uiState.update { it.copy(selectedIndex = index) }
    }

    /**
     * 点击投屏按钮后发送播放指令
     * 与 onSelectEpisode 解耦，只有点击投屏按钮才触发
     */
    fun onSendPlayInfo(
        videoConfig: List<VideoResourceBean>?,
        playlist: TempExistBean?,
        selectedIndex: Int,
        playSourceId: Int,
        isRemoteCast: Boolean = false
    ) {
        KmpLogUtils.i(TAG, "onSendPlayInfo: isRemoteCast=$isRemoteCast, selectedIndex=$selectedIndex, playSourceId=$playSourceId")
        // --------- 是否已连接 ---------
        val connectState = tcastStore.state.value.connectionState
        val isConnected = connectState is TcastConnectionState.Connected
        // Local casting needs a live connection and shows a dialog otherwise; remote casting skips
        // this check.
        if (isRemoteCast.not() && isConnected.not()) {
            sendUiEvent(UiEvent.ShowNotConnectDialog)
            return
        }

        // --------- 发送播放指令 ---------
        viewModelScope.launch {
            // The task object receives this view model and every argument. The connection check
            // above runs before the launch, so the state can change before the task runs.
            OnSendPlayInfoTask(this@DetailPageViewModel, isRemoteCast, videoConfig, playlist, selectedIndex, playSourceId)()
        }
    }

    /**
     * 切换收藏状态
     */
    fun onToggleFavorite() {
        // Does nothing until a detail is loaded, or when no favourite vid can be resolved.
        val detail = _uiState.value.detailBean ?: return
        val targetVid = resolveFavoriteVid(detail)
        if (targetVid.isBlank()) return

        viewModelScope.launch {
            // The branch depends on isFavorite at launch time, and the flag flips only after the
            // IO work returns.
            if (_uiState.value.isFavorite) {
                withContext(Dispatchers.IO) {
                    OnToggleFavoriteDelete(this@DetailPageViewModel, targetVid)()
                }
                _uiState.update { it.copy(isFavorite = false) }
            } else {
                val firstSource = detail.source?.firstOrNull()
                // horizontalPicUrl falls back to pictureUrl when blank, and receivedtime is in
                // epoch seconds. A null or false crawler gives "0", and type is the page sourceId
                // as text.
                val item = HistoryItem(
                    name = detail.title.orEmpty(),
                    pic = detail.pictureUrl.orEmpty(),
                    horizontalPicUrl = detail.horizontalPicUrl.orEmpty().ifBlank { detail.pictureUrl.orEmpty() },
                    type = sourceId.toString(),
                    recordType = 1,
                    vid = targetVid,
                    receivedtime = Clock.System.now().epochSeconds,
                    link = firstSource?.link.orEmpty(),
                    isCrawler = if (detail.crawler == true) "1" else "0",
                    sourceName = firstSource?.name.orEmpty(),
                    score = detail.score.orEmpty(),
                )
                withContext(Dispatchers.IO) {
                    OnToggleFavoriteReplace(this@DetailPageViewModel, targetVid, item)()
                }
                _uiState.update { it.copy(isFavorite = true) }
            }
        }

    }

    /**
     * 显示分享面板
     */
    fun showShareSheet() {
        // Without a loaded detail the sheet stays hidden, consistent with buildShareContent
        // returning null.
        val detail = _uiState.value.detailBean ?: return
        _uiState.update { it.copy(showShareSheet = true) }
    }

    /**
     * 更新底部拖拽转场状态
     */
    fun updateDragOffset(dragOffsetX: Float, dragOffsetY: Float) {
        // Each call replaces the whole offset, leaving the page state untouched.
        _dragOffset.value = DragOffset(
            x = dragOffsetX,
            y = dragOffsetY
        )
    }

    companion object {
        /**
         * The ids are strings because they are compared with playSourceId.toString() and with
         * config sourceId values.
         */
        private const val CHILDREN_SOURCE_ID = "330"
        private const val COOL_CAT_SOURCE_ID = "19"
        private const val TAG = "DetailPageViewModel"
        private const val VOD_COOL_CAT_SOURCE_ID = "331"
    }
}
