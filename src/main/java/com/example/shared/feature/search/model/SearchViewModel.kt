/*
 * Drives the search screen's state through separate StateFlows: live suggestions, full search
 * results with paging, search history, the rank list and a landing flag. Each keystroke goes into
 * searchReferenceKeyword, and a pipeline started in init turns it into preview requests. doSearch
 * saves the keyword to history, then replaces the result state. loadMoreMediaResults appends later
 * pages to that state. loadSearchHistory and getSearchRankData each set their own flag, and
 * landingDataLoaded becomes true once both have finished. castSniffedVideo sends a play command
 * through tcastStore only while the cast connection reports Connected.
 */
package com.example.shared.feature.search.model

import androidx.lifecycle.viewModelScope
import com.example.shared.base.database.HistoryDao
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.search.analytics.SearchDataReporter
import com.example.shared.feature.search.analytics.SearchTriggerType
import com.example.shared.feature.search.dataSource.SearchDataSource
import com.example.shared.feature.search.domain.MediaSearchResult
import com.example.shared.feature.search.domain.TempRankItemBean
import com.example.shared.feature.search.domain.TempSearchDatasDetail
import com.example.shared.feature.search.domain.WebSearchResult
import com.example.shared.feature.search.pref.HotWordsStore
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.model.TcastRequestCommand
import com.example.shared.tcastprotocol.store.TcastAction
import com.example.shared.tcastprotocol.store.TcastStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import com.example.shared.base.database.entity.HistoryItem

/**
 * 搜索页面 ViewModel
 * 支持：实时联想预览（debounce 300ms）、完整搜索结果、搜索历史、排行榜
 */
class SearchViewModel(
    private val dataSource: SearchDataSource,
    private val historyDao: HistoryDao,
    // Tcast 投屏协议存储，用于检测投屏连接状态并下发 PlayCrawlerVideo。
    private val tcastStore: TcastStore,
    private val hotWordsStore: HotWordsStore
) : BaseViewModel() {

    companion object {
        private const val TAG = "SearchViewModel"
        /** 实时联想 debounce 延迟（ms） */
        private const val SEARCH_REFERENCE_DEBOUNCE_MILLIS = 300L
        /** 预览联想条数 */
        private const val PREVIEW_SUGGESTION_COUNT = 10
        /** 完整搜索默认每页条数 */
        private const val DEFAULT_PAGE_SIZE = 15
        /** 搜索历史最大显示条数 */
        private const val MAX_HISTORY_COUNT = 20
    }

    // ── 完整搜索结果 UI 状态 ──

    private val _searchResultUiState = MutableStateFlow(SearchResultUiState())
    /**
     * Read-only view for the UI, and all writes go through _searchResultUiState. The other public
     * StateFlows below follow the same pairing.
     */
    val searchResultUiState: StateFlow<SearchResultUiState> = _searchResultUiState.asStateFlow()

    // ── 实时联想预览 UI 状态 ──

    private val _previewUiState = MutableStateFlow(SearchPreviewUiState())
    val previewUiState: StateFlow<SearchPreviewUiState> = _previewUiState.asStateFlow()

    // ── 联想词列表 ──

    private val _searchReferences = MutableStateFlow<List<String>>(emptyList())
    val searchReferences: StateFlow<List<String>> = _searchReferences.asStateFlow()

    /** 当前联想关键字 */
    private val searchReferenceKeyword = MutableStateFlow("")

    // ── 搜索历史 ──

    private val _searchHistory = MutableStateFlow<List<String>>(emptyList())
    val searchHistory: StateFlow<List<String>> = _searchHistory.asStateFlow()

    /**
     * Each flag is set once its loader finishes, whether it succeeded or failed, and nothing in
     * this class sets either back to false.
     */
    private var historyDataLoaded = false
    private var rankDataLoaded = false

    // ── 排行榜 ──

    private val _searchRankList = MutableStateFlow<List<TempRankItemBean>>(emptyList())
    val searchRankList: StateFlow<List<TempRankItemBean>> = _searchRankList.asStateFlow()

    /** 落页初始数据全部加载完成（排行榜 + 历史记录） */
    private val _landingDataLoaded = MutableStateFlow(false)
    val landingDataLoaded: StateFlow<Boolean> = _landingDataLoaded.asStateFlow()

    /**
     * Re-exposes the store's flow unchanged, and this class never writes to it.
     */
    private val _hotWordsFlow = hotWordsStore.hotWordsFlow
    val hotWordsFlow = _hotWordsFlow

    // ── 投屏状态 ──

    private val _isCasting = MutableStateFlow(false)
    /** 投屏状态（用于控制投屏开关 UI） */
    val isCasting: StateFlow<Boolean> = _isCasting.asStateFlow()

    /**
     * Holds the running full search, so a new search or clearSearchResult can cancel it.
     */
    private var searchJob: Job? = null
    /**
     * Holds the page-append coroutine, so doSearch can cancel it before its old snapshot
     * overwrites the new keyword's state.
     */
    private var loadMoreJob: Job? = null

    /**
     * The pipeline must be collecting before the first updateSearchReferenceKeyword call, so that
     * call's value is seen.
     */
    init {
        // 启动 debounce 数据流监听
        observeSearchReferenceKeyword()
    }

    /**
     * 配置 debounce 数据流：搜索框输入变化时，自动调用 Preview API
     *
     * debounce(300ms) 确保用户停止输入后才发请求，避免频繁 API 调用
     */
    private fun observeSearchReferenceKeyword() {
        // The order of operators matters. onEach runs before debounce, so every keystroke marks
        // the preview as loading at once. Debounce is 0 ms for an empty key, so clearing is never
        // delayed. distinctUntilChanged drops only repeated raw keys, so every settled key is requested.
        // collectLatest cancels a still-running preview request when a newer key arrives.
        viewModelScope.launch {
            // A StateFlow keeps only its latest value, so the pipeline may skip intermediate
            // keystrokes but always sees the most recent text.
            searchReferenceKeyword
                .onEach { key ->
                    if (key.isEmpty()) {
                        // 关键字为空时，重置状态
                        _previewUiState.value = SearchPreviewUiState()
                        // updateSearchReferenceKeyword has already cleared the preview
                        // synchronously, and this repeats the reset once the pipeline sees the
                        // empty key.
                        _searchReferences.value = emptyList()
                    } else {
                        // copy keeps the previous suggestions and topResource on screen while the
                        // new request is pending.
                        _previewUiState.value = _previewUiState.value.copy(
                            keyword = key, isLoading = true, error = null
                        )
                    }
                }
                .distinctUntilChanged()
                .debounce { key -> if (key.isEmpty()) 0L else SEARCH_REFERENCE_DEBOUNCE_MILLIS }
                .collectLatest { key ->
                    if (key.isEmpty()) return@collectLatest

                    // This suspends until the response arrives, and collectLatest cancels it here
                    // if a newer settled key arrives.
                    val result = dataSource.searchPreview(key, PREVIEW_SUGGESTION_COUNT)
                    result.onSuccess { searchResponse ->
                        // 只有当前关键字没有变化时才更新 UI（避免过期响应覆盖新数据）
                        if (searchReferenceKeyword.value == key) {
                            val data = searchResponse.data
                            // The state is rebuilt rather than copied, so a null data yields no
                            // topResource and an empty suggestion list.
                            _previewUiState.value = SearchPreviewUiState(
                                keyword = key,
                                isLoading = false,
                                topResource = data?.topResource,
                                suggestions = data?.suggestions ?: emptyList(),
                                error = null
                            )
                            // 同步更新联想词列表
                            _searchReferences.value = data?.suggestions ?: emptyList()

                            // 上报：联想词曝光
                            SearchDataReporter.reportTargetWordExposure(
                                suggestCount = data?.suggestions?.size ?: 0
                            )

                            KmpLogUtils.i(TAG, "searchPreview success")
                        }
                    }.onFailure { error ->
                        if (searchReferenceKeyword.value == key) {
                            // copy keeps the previous suggestions inside previewUiState, while the
                            // line below empties searchReferences.
                            _previewUiState.value = _previewUiState.value.copy(
                                isLoading = false,
                                error = error.message
                            )
                            _searchReferences.value = emptyList()
                            KmpLogUtils.e(TAG, "searchPreview error: ${error.message}")
                        }
                    }
                }
        }
    }

    /**
     * 执行完整搜索
     *
     * @param keyword    搜索关键字
     * @param triggerType 触发来源
     */
    fun doSearch(keyword: String, triggerType: SearchTriggerType) {
        // A blank keyword returns without saving history or cancelling a search that is already
        // running.
        if (keyword.isBlank()) {
            return
        }

        // 保存搜索历史
        saveSearchKeyword(keyword)

        // 取消旧的搜索任务
        searchJob?.cancel()
        // Without this, a page started for the old keyword could finish later and write its stale
        // snapshot over the new results.
        loadMoreJob?.cancel()
        // searchJob tracks only the full search. The history save above runs in its own
        // coroutine, so cancelling these jobs does not stop it.
        searchJob = viewModelScope.launch {
            // The whole state is replaced, so the previous keyword's results disappear as soon as
            // the new search starts.
            _searchResultUiState.value = SearchResultUiState(
                keyword = keyword,
                isLoading = true
            )

            // A new search always requests page 1 with the default size, and later pages come from
            // loadMoreMediaResults.
            val result = dataSource.searchAi(keyword, 1, DEFAULT_PAGE_SIZE)
            result.onSuccess { searchResponse ->
                val data = searchResponse.data
                val mediaResult = data?.mediaResult
                val webResult = data?.webResult

                KmpLogUtils.d("searchAi", "mediaResult: ${data?.mediaResult}")
                KmpLogUtils.d("searchAi", "webResult: ${data?.webResult}")

                // pageNo and pageSize come from the server when present. Without mediaResult the
                // state falls back to page 1 and 15 items, and hasMoreMedia is false.
                _searchResultUiState.value = SearchResultUiState(
                    keyword = keyword,
                    isLoading = false,
                    isLoadingMore = false,
                    mediaResult = mediaResult,
                    mediaResults = mediaResult?.list ?: emptyList(),
                    webResult = webResult,
                    pageNo = mediaResult?.pageNo ?: 1,
                    pageSize = mediaResult?.pageSize ?: DEFAULT_PAGE_SIZE,
                    error = null
                )

                // 上报：搜索结果返回
                SearchDataReporter.reportSearchResultReturn(
                    success = true,
                    failReason = "",
                    tvResourceCount = mediaResult?.total ?: 0,
                    resultCount = webResult?.rawCount ?: 0,
                    siteResultCount = webResult?.links?.size ?: 0
                )

                KmpLogUtils.i(TAG, "searchAi success: media=${mediaResult?.list?.size ?: 0}, web=${webResult?.links?.size ?: 0}")

            }.onFailure { error ->
                _searchResultUiState.value = SearchResultUiState(
                    keyword = keyword,
                    error = error.message ?: ""
                )
                // 上报：搜索结果返回失败
                SearchDataReporter.reportSearchResultReturn(
                    success = false,
                    failReason = error.message ?: "",
                    tvResourceCount = 0,
                    resultCount = 0,
                    siteResultCount = 0
                )
                KmpLogUtils.e(TAG, "searchAi error: ${error.message}")
            }

        }
    }

    /**
     * 加载更多视频结果
     */
    fun loadMoreMediaResults() {
        val currentState = _searchResultUiState.value
        // hasMoreMedia is pageNo < mediaResult.totalPages, and it is false when mediaResult is
        // null. For example, pageNo 2 with totalPages 3 loads page 3, and once pageNo is 3 further
        // calls return here. The isLoadingMore check stops a second page request from overlapping
        // the first.
        if (currentState.keyword.isBlank() || currentState.isLoading
            || currentState.isLoadingMore || !currentState.hasMoreMedia
        ) return

        // loadMoreJob is reassigned without cancelling the old job, so the isLoadingMore guard
        // above must hold.
        loadMoreJob = viewModelScope.launch {
            val nextPageNo = currentState.pageNo + 1
            // This writes the snapshot taken on entry, and the success and failure branches also
            // copy that snapshot.
            _searchResultUiState.value = currentState.copy(isLoadingMore = true)

            val result = dataSource.searchAi(
                key = currentState.keyword,
                pageNo = nextPageNo,
                pageSize = currentState.pageSize
            )

            result.onSuccess { searchResponse ->
                val data = searchResponse.data
                // If the response has no mediaResult, the old one is kept, so totalPages, and with
                // it hasMoreMedia, stay as they were.
                val newMediaResult = data?.mediaResult ?: currentState.mediaResult

                // Items are appended to the snapshot's list. For example, 15 existing items plus a
                // 15-item page give 30.
                _searchResultUiState.value = currentState.copy(
                    isLoadingMore = false,
                    mediaResult = newMediaResult,
                    mediaResults = currentState.mediaResults + (data?.mediaResult?.list ?: emptyList()),
                    webResult = data?.webResult ?: currentState.webResult,
                    pageNo = data?.mediaResult?.pageNo ?: nextPageNo,
                    error = null
                )

            }.onFailure { error ->
                _searchResultUiState.value = currentState.copy(
                    isLoadingMore = false,
                    error = error.message
                )
                KmpLogUtils.e(TAG, "loadMoreMediaResults error: ${error.message}")
            }
        }
    }

    /**
     * 清空搜索结果
     */
    fun clearSearchResult() {
        // Only the search and paging jobs stop. A history save started by doSearch runs in its own
        // coroutine and still completes.
        searchJob?.cancel()
        loadMoreJob?.cancel()
        _searchResultUiState.value = SearchResultUiState()
    }

    /**
     * 加载最新的搜索历史（取最新 20 条）
     */
    fun loadSearchHistory() {
        viewModelScope.launch {
            try {
                // recordType 2 selects the rows this class writes in saveSearchKeyword and deletes
                // in clearSearchHistory.
                val records = historyDao.getByType(
                    recordType = 2,
                    limit = MAX_HISTORY_COUNT
                )
                _searchHistory.value = records.map { it.name }
            } catch (e: Exception) {
                KmpLogUtils.e(TAG, "loadSearchHistory error: ${e.message}")
            } finally {
                // finally sets the flag even when the query throws, so landingDataLoaded can still
                // become true after a failed history load.
                historyDataLoaded = true
                updateLandingDataLoaded()
            }
        }
    }

    /**
     * 清空所有搜索历史
     */
    fun clearSearchHistory() {
        viewModelScope.launch {
            try {
                // The list is emptied only after the delete returns. If the delete throws, the
                // shown history stays as it was.
                historyDao.deleteAllByType(2)
                _searchHistory.value = emptyList()
                KmpLogUtils.i(TAG, "clearSearchHistory success")
            } catch (e: Exception) {
                KmpLogUtils.e(TAG, "clearSearchHistory error: ${e.message}")
            }
        }
    }

    /**
     * 更新搜索框输入（触发 debounce 预览联想）
     *
     * @param key 当前搜索框中的文字
     */
    fun updateSearchReferenceKeyword(key: String) {
        // Assigning a value equal to the current one emits nothing, so repeating the same text
        // starts no new request.
        searchReferenceKeyword.value = key
        // 清空时立即清理联想词
        if (key.isEmpty()) {
            // Clearing here is synchronous, so the UI empties at once without waiting for the
            // pipeline coroutine.
            _previewUiState.value = SearchPreviewUiState()
            _searchReferences.value = emptyList()
        }
        // 非空时由 debounce 管道处理
    }

    /**
     * 获取搜索排行榜数据
     */
    fun getSearchRankData() {
        viewModelScope.launch {
            // On failure the rank list keeps its previous value, and only an error is logged.
            val result = dataSource.getSearchRankData()
            result.onSuccess { response ->
                _searchRankList.value = response.data
                KmpLogUtils.i(TAG, "getSearchRankData success")
            }.onFailure { error ->
                KmpLogUtils.e(TAG, "getSearchRankData error: ${error.message}")
            }
            // This runs after either branch, so a failed rank request still counts toward the
            // landing flag.
            rankDataLoaded = true
            updateLandingDataLoaded()
        }
    }

    /**
     * 保存搜索关键字到历史记录
     *
     * 规则：去重（同 Vid + Type）
     */
    private fun saveSearchKeyword(keyword: String) {
        viewModelScope.launch {
            try {
                // 去重：先删除同名记录
                val exists = historyDao.existsKeyword(keyword, 2)
                if (exists) {
                    historyDao.deleteByVidAndType(keyword, 2)
                }

                // 插入新记录
                val historyItem = HistoryItem(
                    vid = keyword,
                    name = keyword,
                    receivedtime = Clock.System.now().toEpochMilliseconds(),
                    recordType = 2
                )
                historyDao.insert(historyItem)

                // 重新加载历史列表
                loadSearchHistory()

            } catch (e: Exception) {
                KmpLogUtils.e(TAG, "saveSearchKeyword error: ${e.message}")
            }
        }
    }

    private fun updateLandingDataLoaded() {
        // The flag is true only after both loaders have finished at least once, whatever their
        // results.
        _landingDataLoaded.value = rankDataLoaded && historyDataLoaded
    }

    /**
     * 投屏嗅探到的视频 URL。
     *
     * - 检查投屏连接状态，未连接则提示
     * - 通过 tcastStore dispatch PlayCrawlerVideoCmd 指令
     *
     * @param videoUrl 嗅探到的视频直链
     * @param pageUrl  视频所在页面 URL
     */
    fun castSniffedVideo(videoUrl: String, pageUrl: String?) {
        // 检查投屏连接状态
        if (tcastStore.state.value.connectionState !is TcastConnectionState.Connected) {
            sendUiEvent(UiEvent.ShowNotConnectDialog)
            return
        }
        viewModelScope.launch {
            // A null pageUrl is sent as an empty originalUrl, and the video URL goes in
            // analysisUrl.
            val command = TcastRequestCommand.PlayCrawlerVideoCmd(
                source = 0,
                originalUrl = pageUrl ?: "",
                analysisUrl = videoUrl,
                videoName = "",
                JSVersion = ""
            )
            tcastStore.dispatch(TcastAction.SendCommand(command))
            // The flag is set as soon as dispatch returns, not when the receiving device reports
            // playback.
            _isCasting.value = true
            KmpLogUtils.i(TAG, "castSniffedVideo: $videoUrl")
        }
    }

    // ── 数据 ──

    /**
     * 搜索页面 UI 状态
     *
     * @property keyword         当前请求的关键字
     * @property isLoading       是否正在首次加载
     * @property isLoadingMore   是否正在加载更多（分页）
     * @property mediaResult     影片结果（分页信息）
     * @property mediaResults    影片列表项
     * @property webResult        网页结果
     * @property pageNo          当前页码
     * @property pageSize        每页条数
     * @property error            错误信息
     */
    data class SearchResultUiState(
        val keyword: String = "",
        val isLoading: Boolean = false,
        val isLoadingMore: Boolean = false,
        val mediaResult: MediaSearchResult? = null,
        val mediaResults: List<TempSearchDatasDetail> = emptyList(),
        val webResult: WebSearchResult? = null,
        val pageNo: Int = 1,
        val pageSize: Int = DEFAULT_PAGE_SIZE,
        val error: String? = null
    ) {
        /** 是否还有更多影片可加载 */
        val hasMoreMedia: Boolean
            get() = mediaResult?.let { pageNo < it.totalPages } ?: false
    }

    /**
     * 实时联想预览 UI 状态
     *
     * @property keyword     当前预览关键字
     * @property isLoading   是否正在加载
     * @property topResource 置顶片源
     * @property suggestions 联想词列表
     * @property error       错误信息
     */
    data class SearchPreviewUiState(
        val keyword: String = "",
        val isLoading: Boolean = false,
        val topResource: TempSearchDatasDetail? = null,
        val suggestions: List<String> = emptyList(),
        val error: String? = null
    )
}
