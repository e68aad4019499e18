/*
 * Backs a cloud-disk browsing and casting screen: it loads paged file lists with a token, formats
 * their size and time for display, and lets the user search, sort and group photos by month.
 * Loaded pages accumulate in one shared list, and the search, sort and month-group flows are all
 * derived from it. To cast a file, it first makes sure the file has a download link, fetching file
 * metadata if needed. It then sends play commands to the TV through the cast store. The store's
 * state and effects are watched from init to track the connected device IP and to turn
 * document-cast replies into toasts.
 */
package com.example.shared.feature.baiduDisk.model

import androidx.lifecycle.viewModelScope
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.baiduDisk.dataSource.BaiduDataSource
import com.example.shared.feature.baiduDisk.domain.BaiDuUserResp
import com.example.shared.feature.baiduDisk.domain.BaiduDiskFileCategory
import com.example.shared.feature.baiduDisk.domain.BaiduFileGroup
import com.example.shared.feature.baiduDisk.domain.BaiduFileItem
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.model.TcastRequestCommand
import com.example.shared.tcastprotocol.model.TcastResponseCommand
import com.example.shared.tcastprotocol.store.TcastAction
import com.example.shared.tcastprotocol.store.TcastEffect
import com.example.shared.tcastprotocol.store.TcastState
import com.example.shared.tcastprotocol.store.TcastStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.math.ceil
import kotlin.math.log10
import kotlin.math.pow
import kotlin.time.Instant

class BaiduViewModel(
    private val dataSource: BaiduDataSource,
    private val tcastStore: TcastStore
) : BaseViewModel() {

    companion object {
        const val TAG = "BaiduViewModel"
    }

    /**
     * Guards against overlapping page loads; loadFileList and loadPhotoList both read it and share
     * it, so only one of them can be fetching at a time.
     */
    var isloading: Boolean = false

    /**
     * Offset sent with the next page request; after each successful page it is set to the size of
     * the accumulated list.
     */
    var start: Int = 0

    private val _bduserInfo = MutableStateFlow<BaiDuUserResp?>(null)

    val baiduUserInfo = _bduserInfo.asStateFlow()

    private val _fileList = MutableStateFlow<List<BaiduFileItem>>(emptyList())

    val filelist = _fileList.asStateFlow()

    // 搜索文件
    val searchQuery = MutableStateFlow("")
    /**
     * Case-insensitive substring match on the file name against the query; a blank query passes
     * the full list through unchanged. Eagerly sharing keeps the value current even before any
     * collector subscribes.
     */
    val filterFileList = combine(_fileList, searchQuery) { files, query ->
        if (query.isBlank()) {
            files
        } else {
            files.filter { it.serverFilename.contains(query, ignoreCase = true) }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _photoGroup = MutableStateFlow<List<BaiduFileGroup>>(emptyList())

    val photoGroup = _photoGroup.asStateFlow()

    /**
     * Starts true so the first page can load; becomes false once a response reports anything other
     * than 1 for hasMore, which stops further paging.
     */
    private val _hasMore = MutableStateFlow<Boolean>(true)

    val hasMore = _hasMore.asStateFlow()

    // 文件过滤Filter
    var textFilter: String = ""
    var sortKey: String = "name" //name,size,time

    // 连接的投屏的IP地址
    private val _connectedIp = MutableStateFlow(extractIp(tcastStore.state.value))
    val connectedIp: StateFlow<String> = _connectedIp.asStateFlow()

    init {
        viewModelScope.launch {
            // Republishes the IP only when it actually changes, so repeated state emissions with
            // the same device do not re-emit.
            tcastStore.state.map { extractIp(it) }.distinctUntilChanged().collect { ip -> _connectedIp.value = ip }
        }

        viewModelScope.launch {
            // Only TvResponse effects are handled here; every other effect type is ignored.
            tcastStore.effects.collect { effect ->
                if (effect is TcastEffect.TvResponse) {
                    this@BaiduViewModel.handleTVResponse(
                        effect.response
                    )
                }
            }
        }
    }

    // 取出当前连接设备的IP，未连接时为空
    private fun extractIp(state: TcastState): String {
        val conn = state.connectionState
        // Any state other than Connected, or Connected with a null device, yields an empty string.
        return if (conn is TcastConnectionState.Connected) {
            val device = conn.device
            device?.ip ?: ""
        } else ""
    }

    private fun handleTVResponse(response: TcastResponseCommand) {
        when(response){
            is TcastResponseCommand.TVDocResponse -> {
                // 不同返回参数具体判断
                if (response.playName == "WPS") {
                    when (response.status.toIntOrNull()) {
                        0 -> sendUiEvent(UiEvent.ShowToast("投屏成功"))
                        3 -> sendUiEvent(UiEvent.ShowToast("正在下载WPS,请稍后"))
                        5 -> sendUiEvent(UiEvent.ShowToast("文件下载失败,请重试"))
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Zero-pads to two digits, so 7 becomes "07" and 12 stays "12".
     */
    private fun pad(value: Int): String = value.toString().padStart(2, '0')

    fun getBaiduInfo(token: String) {
        viewModelScope.launch {
            dataSource.getBaiduUserInfo(token)
                .onSuccess { data ->
                    _bduserInfo.value = data
                    // Only the user info flow is updated; a failure just logs and leaves the
                    // previous value in place.
                    KmpLogUtils.e(TAG, "requestConfigData: $data")
                }
                .onFailure { error ->
                    KmpLogUtils.e(TAG, "requestConfigData error: ${error.message}")
                }
        }
    }

    fun getSizeString(size: Long): String {
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // Picks the 1024-based unit by taking the base-1024 logarithm, capped at TB. For example,
        // 1536 bytes gives 1.058, which truncates to 1 (KB). The division gives 1.5, so the result
        // is "1.5 KB".
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
            .coerceIn(0, units.size - 1)

        // 手动格式化
        val v = size / 1024.0.pow(digitGroups)
        // Truncates rather than rounds to one decimal: 1.99 becomes 1.9, and 1000 bytes stays in B
        // as "1000.0 B".
        val rounded = (v * 10).toInt() / 10.0

        return "$rounded ${units[digitGroups]}"
    }

    /**
     * Treats time as epoch seconds and formats it as year-month-day hour:minute in the device's
     * default time zone.
     */
    fun getTimeString(time: Long): String {
        val instant = Instant.fromEpochSeconds(time)
        val localDateTime = instant.toLocalDateTime(TimeZone.currentSystemDefault())
        return "${localDateTime.year}-${pad(localDateTime.monthNumber)}-${pad(localDateTime.dayOfMonth)} " +
            "${pad(localDateTime.hour)}:${pad(localDateTime.minute)}"
    }

    /**
     * Sorting newest first before groupBy matters because groupBy keeps first-seen key order. The
     * month groups therefore come out newest month first, and each group's files are newest first.
     * Keys are "year-MM" in the device's default time zone.
     */
    fun groupBaiduFiles(list: List<BaiduFileItem>): List<BaiduFileGroup> {
        return list
            // 按时间倒序
            .sortedByDescending { it.serverMtime }
            // 按「年-月」分组（同一年月放一起）
            .groupBy { file ->
                val localDateTime = Instant.fromEpochSeconds(file.serverMtime)
                    .toLocalDateTime(TimeZone.currentSystemDefault())

                "${localDateTime.year}-${pad(localDateTime.monthNumber)}"
            }
            // 分组转业务对象
            .map { (month, fileList) -> BaiduFileGroup(month, fileList) }
    }

    fun loadFileList(type: Int, token: String, ext: String? = null) {
        // Paging is suppressed while a search query is active, so results are filtered only from
        // what has already been loaded.
        if (searchQuery.value.isBlank()) {
            if (!isloading && _hasMore.value) {
                viewModelScope.launch {
                    isloading = true
                    dataSource.getFileList(type, token, start, ext = ext)
                        .onSuccess { data ->
                            _hasMore.value = data.hasMore == 1
                            // New page items get their display strings filled in place and are
                            // appended to the existing list, never replacing it. Repeated calls
                            // therefore build up every page loaded so far.
                            _fileList.value = _fileList.value + data.list.map { file ->
                                file.apply {
                                    this.dateTimeString = getTimeString(this.serverMtime)
                                    this.sizeString = getSizeString(this.size)
                                }
                            }
                            // Re-sorting after the append keeps the whole accumulated list in the
                            // current sort order. It also rewrites searchQuery from textFilter.
                            sortFileList(sortKey)
                            start = _fileList.value.size
                            KmpLogUtils.e(TAG, "loadFileList data: $data")
                            isloading = false
                        }
                        .onFailure { error ->
                            KmpLogUtils.e(TAG, "loadFileList error: ${error.message}")
                            isloading = false
                        }
                }
            }
        }
    }

    // 加载图片列表
    fun loadPhotoList(token: String) {
        // Follows the same guards and shares the same list, offset and loading flag as
        // loadFileList. It always requests the photo category.
        if (searchQuery.value.isBlank()) {
            if (!isloading && _hasMore.value) {
                viewModelScope.launch {
                    isloading = true
                    dataSource.getFileList(BaiduDiskFileCategory.Photo.value, token, start, ext = null)
                        .onSuccess { data ->
                            _hasMore.value = data.hasMore == 1
                            _fileList.value = _fileList.value + data.list.map { file ->
                                file.apply {
                                    this.dateTimeString = getTimeString(this.serverMtime)
                                    this.sizeString = getSizeString(this.size)
                                }
                            }
                            // Groups the entire accumulated list, not just the new page. Grouping
                            // runs before the sort, so groups follow time order regardless of
                            // sortKey.
                            _photoGroup.value = groupBaiduFiles(_fileList.value)
                            sortFileList(sortKey)
                            start = _fileList.value.size
                            isloading = false
                        }
                        .onFailure {
                            isloading = false
                        }
                }
            }
        }
    }

    // 下载百度网盘链接
    fun requestBaiduFile(
        file: BaiduFileItem,
        token: String,
        finishCallback: (BaiduFileItem) -> Unit
    ) {
        viewModelScope.launch {
            dataSource.getFileMetas(fsId = file.fsId, token = token)
                .onSuccess { data ->
                    val fileUpdate = data.list.find { it.fsId == file.fsId }
                    if (fileUpdate != null) {
                        _fileList.update { list ->
                            list.map { item ->
                                if (item.fsId == file.fsId) {
                                    // Only the matching item is replaced, with a copy carrying the
                                    // new link. The display strings are set again on the copy from
                                    // the old item.
                                    item.copy(dlink = fileUpdate.dlink).apply {
                                        this.dateTimeString = item.dateTimeString
                                        this.sizeString = item.sizeString
                                    }
                                } else {
                                    item
                                }
                            }
                        }
                        // The callback receives the metadata entry, not the updated list item.
                        finishCallback(fileUpdate)
                    }
                }
                .onFailure { error ->
                    KmpLogUtils.e(TAG, "requestBaiduFile error: ${error.message}")
                }
        }
    }

    // 搜索文件
    fun searchFile(value: String) {
        searchQuery.value = value
    }

    // 排序文件
    fun sortFileList(sort: String) {
        sortKey = sort
        // Every key sorts descending, including name, so names run in reverse alphabetical order.
        // An unknown key keeps the current order but is still stored in sortKey.
        _fileList.value = when (sort) {
            "name" -> _fileList.value.sortedByDescending { it.serverFilename }
            "size" -> _fileList.value.sortedByDescending { it.size }
            "time" -> _fileList.value.sortedByDescending { it.serverMtime }
            else -> _fileList.value
        }
        // Overwrites searchQuery with textFilter, so any query set through searchFile is replaced
        // on each sort.
        searchFile(textFilter)
    }

    fun startCastAudio(file: BaiduFileItem,token: String) {
        // Without a link, the file's metadata is fetched and the method retries with the returned
        // entry only if that entry has a link. This stops after one fetch instead of looping.
        if(file.dlink.isNullOrEmpty()){
            this.requestBaiduFile(file, token){ if (!it.dlink.isNullOrEmpty()) this.startCastAudio(it,token) }
            return
        }
        viewModelScope.launch {
            try {
                // The token is appended to the link as a query parameter, and the file name is
                // then added between the arrow separators.
                var url = file.dlink + "&access_token=${token}"
                url += "->${file.serverFilename}->->"
                // The prepare command is dispatched before the play command carrying the URL, and
                // the toast is sent after both.
                tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.PreparePlayCmd("Audio")))
                tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.PlaySingleCmd(url)))
                sendUiEvent(UiEvent.ShowToast("已投屏"))
            } catch (_: Exception) {
            }
        }
    }

    // 开始投屏文件
    fun startCastDocument(file: BaiduFileItem,token: String) {
        if(file.dlink.isNullOrEmpty()){
            this.requestBaiduFile(file, token){ if (!it.dlink.isNullOrEmpty()) this.startCastDocument(it,token) }
            return
        }
        viewModelScope.launch {
            try {
                val url = file.dlink + "&access_token=${token}"
                // Converts bytes to MB rounded up to two decimals. For example, 1,000,000 bytes is
                // 0.9537 MB; times 100 that is 95.37, which rounds up to 96, giving 0.96.
                val fileSize = ceil(file.size.toDouble().div(1024).div(1024) * 100.0).div(100.0)

                // The file name, URL and size are serialized to JSON and passed as one string
                // argument of the document-cast command. The TV's reply comes back through
                // handleTVResponse.
                val jsonObject = buildJsonObject {
                    put("fileName", file.serverFilename)
                    put("fileUrl", url)
                    put("fileSize", fileSize)
                }

                tcastStore.dispatch(
                    TcastAction.SendCommand(
                        TcastRequestCommand.DocCastCmd(
                            "1",
                            "WPS",
                            "",
                            "cn.wps.moffice_i18n_TV",
                            "cn.wps.moffice.documentmanager.PreStartActivity2",
                            "",
                            jsonObject.toString(),
                            ""
                        )
                    )
                )
                sendUiEvent(UiEvent.ShowToast("已投屏"))
            } catch (_: Exception) {
            }
        }
    }

    // 开始投屏图片
    fun startCastPhoto(file: BaiduFileItem,token: String) {
        if(file.dlink.isNullOrEmpty()){
            this.requestBaiduFile(file, token){ if (!it.dlink.isNullOrEmpty()) this.startCastPhoto(it,token) }
            return
        }
       viewModelScope.launch {
            // Unlike the audio and video paths, the URL has no file-name suffix and the dispatches
            // are not wrapped in try.
            val url = file.dlink + "&access_token=${token}"
            tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.ImagePreparePlayCmd("0")))
            tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.PlaySingleCmd(url)))
            sendUiEvent(UiEvent.ShowToast("已投屏"))
        }
    }

    /**
     * The optional callback replaces the toast. It runs after both commands are dispatched, and it
     * is passed through to the retry when the link must be fetched first.
     */
    fun startCastVideo(file: BaiduFileItem,token: String, callback: (() -> Unit)? = null) {
        if(file.dlink.isNullOrEmpty()){
            this.requestBaiduFile(file, token){ if (!it.dlink.isNullOrEmpty()) this.startCastVideo(it,token,callback) }
            return
        }
        viewModelScope.launch {
            try {
                var url = file.dlink + "&access_token=${token}"
                url += "->${file.serverFilename}->->"
                tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.VideoPreparePlayCmd("0")))
                tcastStore.dispatch(TcastAction.SendCommand(TcastRequestCommand.PlaySingleCmd(url)))
                callback?.invoke()
            } catch (_: Exception) {
            }
        }
    }

}
