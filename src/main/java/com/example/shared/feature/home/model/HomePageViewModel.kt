/*
 * Holds the home screen's whole UI state in one StateFlow and drives paged loading of home
 * sections for the current function id. Each loaded page is kept raw in homeDataList, and a
 * processed copy has native ad slots marked into it. A separately fetched HYP resource block is
 * placed among the renderable sections. Two version counters guard against stale results: every
 * feed or HYP launch captures an id and drops its result if a newer request has started since. The
 * paging cursor (currentPage, timeStamp, canLoadMore, currentFunctionId) is shared by
 * refreshHomeData and requestHomeData. Click handlers turn item data into navigation or UI events
 * after checking login or TV connection.
 */
package com.example.shared.feature.home.model

import androidx.lifecycle.viewModelScope
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.advertisement.ADManager
import com.example.shared.feature.advertisement.model.PlayedAd
import com.example.shared.feature.home.dataSource.HomeDataSource
import com.example.shared.feature.home.domain.HomeDataBean
import com.example.shared.feature.home.domain.HypResourceUiModel
import com.example.shared.feature.home.domain.ListBean
import com.example.shared.feature.home.domain.parseHypPageResource
import com.example.shared.feature.home.navigraph.HomeEvent
import com.example.shared.feature.search.dataSource.SearchDataSource
import com.example.shared.feature.tool.dataSource.ToolDataSource
import com.example.shared.feature.tool.domain.SelectionBannerItem
import com.example.shared.feature.tool.model.ToolsFunctionNavigation
import com.example.shared.feature.tool.model.ToolsNavigationResult
import com.example.shared.feature.tool.navigraph.ToolEvent
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.feature.user.navigraph.UserEvent
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.foundation.utils.SettingsUtils
import cn.evvitra.ad.inland.support.HypResult
import com.example.shared.platform.HypSdkManager
import com.example.shared.platform.platformIsIOS
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.store.TcastStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class HomePageViewModel internal constructor(
    private val homeDataSource: HomeDataSource,
    private val searchDataSource: SearchDataSource,
    private val tcastStore: TcastStore,
    private val adManager: ADManager,
    private val toolDataSource: ToolDataSource,
) : BaseViewModel() {

    /**
     * Zero-based page sent to getHomeDatas. It is reset to 0 on refresh or function change and
     * advanced only after a successful response that was not an explicitly empty list.
     */
    private var currentPage = 0
    /**
     * Incremented by every feed request. A response is applied only while its captured id still
     * equals this value, so a later load or refresh supersedes an earlier one.
     */
    private var requestVersion = 0
    /**
     * Same guard for the HYP resource fetch. It is also incremented on a function change so that a
     * pending HYP lookup throws its result away.
     */
    private var hypRequestVersion = 0
    /**
     * Count of renderable sections after which the HYP block is inserted. It is null until the
     * template sort is resolved and is cleared at the start of every HYP request.
     */
    private var hypSort: Int? = null
    /**
     * Set to false only when the server returns an explicitly empty list. Non-refresh calls to
     * requestHomeData are then ignored until a refresh or function change sets it back to true.
     */
    private var canLoadMore = true
    private var currentFunctionId = HOME_FUNCTION_ID
    /**
     * Server value t from the last response, sent back with the next page request. -1 is used for
     * the first page and whenever the response has no t.
     */
    private var timeStamp = -1L
    private val _uiState = MutableStateFlow(HomePageUiState())
    val uiState: StateFlow<HomePageUiState> = _uiState.asStateFlow()

    /**
     * Each fetch below launches its own coroutine, so construction does not wait on the network.
     * The home feed itself is not requested here; it starts only when requestHomeData or
     * refreshHomeData is called.
     */
    init {
        UserSessionManager.refreshUserInfo()
        observeConnectionState()
        fetchHotWords()
        requestSelectionBanner()
    }

    fun setDeviceId(deviceId: String) {
        _uiState.update { it.copy(deviceId = deviceId) }
    }

    fun setRemoteCastMode(isRemoteCast: Boolean) {
        _uiState.update { it.copy(isRemoteCast = isRemoteCast) }
    }

    fun hideTVConnectTip() {
        _uiState.update { it.copy(showTVConnectTip = false) }
    }

    suspend fun fetchRenewal(templateId: String, renewalCount: Int) =
        homeDataSource.fetchRenewal(templateId, renewalCount)

    fun showBaiduDiskDialog() {
        _uiState.update { it.copy(showBaiduDiskDialog = true) }
    }

    fun hideBaiduDiskDialog() {
        _uiState.update { it.copy(showBaiduDiskDialog = false) }
    }

    /**
     * Pull-to-refresh path. A second call while refreshing is ignored. The current list stays on
     * screen until the new first page arrives, and isLoading is cleared so a load-more spinner
     * does not linger.
     */
    fun refreshHomeData() {
        if (_uiState.value.isRefreshing) return

        // Taking a new version here makes any in-flight requestHomeData response stale, so an
        // older page cannot land on top of the refreshed data.
        val requestId = ++requestVersion
        _uiState.update { it.copy(isRefreshing = true, isLoading = false) }
        // The HYP block is re-fetched only for the home function; other functions keep the
        // hypResource already in state.
        if (currentFunctionId == HOME_FUNCTION_ID) {
            requestHypResource()
        }

        viewModelScope.launch {
            // 重置分页状态以获取最新数据
            currentPage = 0
            canLoadMore = true
            timeStamp = -1L

            homeDataSource
                .getHomeDatas(currentFunctionId, currentPage, timeStamp)
                .fold(
                    onSuccess = { dataModel ->
                        if (requestId != requestVersion) {
                            // A newer request has taken over. The result is dropped, but
                            // isRefreshing is still cleared so this refresh's spinner ends.
                            _uiState.update { it.copy(isRefreshing = false) }
                            return@launch
                        }
                        timeStamp = dataModel?.t ?: -1L
                        val dataList = dataModel?.data
                        if (dataList != null && dataList.isEmpty()) {
                            canLoadMore = false
                            _uiState.update { it.copy(isLoading = false) }
                        } else {
                            val loadedList = dataList.orEmpty()
                            // homeDataList keeps the raw, ad-free sections. Later pages therefore
                            // append to clean data, and ads are re-marked over the whole list each
                            // time.
                            val processedList = insertNativeAdsIntoDataList(loadedList)
                            // Checked again because ad marking suspends on another dispatcher, and
                            // a newer request can start in the meantime.
                            if (requestId != requestVersion) {
                                _uiState.update { it.copy(isRefreshing = false) }
                                return@launch
                            }
                            // The HYP position depends on how many renderable sections precede it,
                            // so it is recomputed against every new processed list.
                            _uiState.update {
                                it.copy(
                                    homeDataList = loadedList,
                                    processedHomeDataList = processedList,
                                    hypInsertIndex =
                                        resolveHypInsertIndex(
                                            dataList = processedList,
                                            resource = it.hypResource,
                                        ),
                                )
                            }
                            currentPage++
                        }
                        _uiState.update { it.copy(isRefreshing = false) }
                    },
                    onFailure = {
                        _uiState.update { it.copy(isRefreshing = false) }
                    },
                )
        }
    }

    fun removeNativeAd() = Unit

    fun requestHomeData(
        isRefresh: Boolean = false,
        functionId: String? = null,
    ) {
        val targetFunctionId = functionId ?: currentFunctionId
        val isFunctionChanged = functionId != null && functionId != currentFunctionId
        // Example: a load is already running for the same function, so this call is ignored; with
        // a different functionId it proceeds, and the version bump below makes the older response
        // stale. A load-more call after the last page (canLoadMore false) is also ignored.
        if ((_uiState.value.isLoading && !isFunctionChanged) || (!isRefresh && !canLoadMore)) return

        // 刷新请求但已有数据且功能未切换时，跳过请求
        if (isRefresh && _uiState.value.homeDataList.isNotEmpty() && !isFunctionChanged) {
            // A non-forced refresh with data already present and the same function does nothing,
            // so returning to the screen does not reload it.
            KmpLogUtils.d("HomePageViewModel", "requestHomeData: skip refresh, data already loaded")
            return
        }

        // The cursor is reset before launching, so the coroutine reads the new function id, page 0
        // and timeStamp -1.
        if (isFunctionChanged) {
            currentPage = 0
            canLoadMore = true
            currentFunctionId = targetFunctionId
            timeStamp = -1L
        }

        val requestId = ++requestVersion
        _uiState.update { it.copy(isLoading = true) }
        // A refresh on the home function re-fetches HYP. Any other function change clears the
        // block and bumps hypRequestVersion so a pending fetch cannot restore it. Example:
        // switching to the home function without isRefresh clears the block and does not request
        // it.
        if (isRefresh && targetFunctionId == HOME_FUNCTION_ID) {
            requestHypResource()
        } else if (isFunctionChanged) {
            hypRequestVersion += 1
            hypSort = null
            _uiState.update {
                it.copy(
                    hypResource = null,
                    hypInsertIndex = null,
                )
            }
        }

        viewModelScope.launch {
            val effectiveFunctionId = targetFunctionId
            // For a refresh the cursor is reset inside the coroutine; for a function change this
            // repeats the reset done above.
            if (isRefresh) {
                currentPage = 0
                canLoadMore = true
                currentFunctionId = effectiveFunctionId
                timeStamp = -1L
            }
            homeDataSource
                .getHomeDatas(currentFunctionId, currentPage, timeStamp)
                .fold(
                    onSuccess = { dataModel ->
                        if (requestId != requestVersion) return@launch
                        timeStamp = dataModel?.t ?: -1L
                        val dataList = dataModel?.data
                        if (dataList != null && dataList.isEmpty()) {
                            canLoadMore = false
                            _uiState.update { it.copy(isLoading = false) }
                        } else {
                            val loadedList = dataList.orEmpty()
                            // Example: with 3 sections loaded and a load-more returning 2, newList
                            // has 5 sections and ads are re-marked across all 5. A refresh
                            // replaces the list instead of appending.
                            val newList = if (!isRefresh) _uiState.value.homeDataList + loadedList else loadedList

                            // 插入原生广告
                            val processedList = insertNativeAdsIntoDataList(newList)
                            if (requestId != requestVersion) return@launch

                            _uiState.update {
                                it.copy(
                                    homeDataList = newList,
                                    processedHomeDataList = processedList,
                                    isLoading = false,
                                    hypInsertIndex =
                                        resolveHypInsertIndex(
                                            dataList = processedList,
                                            resource = it.hypResource,
                                        ),
                                )
                            }
                            currentPage++
                        }
                    },
                    onFailure = {
                        if (requestId != requestVersion) return@launch
                        _uiState.update { it.copy(isLoading = false) }
                    },
                )
        }
    }

    /**
     * 将可展示的原生广告依次标记到首页数据列表中
     */
    private suspend fun insertNativeAdsIntoDataList(dataList: List<HomeDataBean>): List<HomeDataBean> {
        // With no showable ads the input list is returned as is.
        val nativeAds = resolveNativeAds() ?: return dataList
        if (dataList.isEmpty()) return dataList

        // Ads are applied one after another, each to the result of the previous one. Two ads with
        // the same topic and location mark the same item.
        return withContext(Dispatchers.Default) {
            var result = dataList
            for (nativeAd in nativeAds) {
                result = insertNativeAd(result, nativeAd)
            }
            result
        }
    }

    /**
     * 在标题与广告主题相同的分区中，将插入位置（从 1 开始，超出范围时取边界）对应的条目标记为原生广告
     */
    private fun insertNativeAd(
        dataList: List<HomeDataBean>,
        nativeAd: PlayedAd,
    ): List<HomeDataBean> {
        // An ad without a topic is skipped.
        val topic = nativeAd.topic ?: return dataList
        // Only the first section whose title equals the topic can receive the ad.
        val sectionIndex = dataList.indexOfFirst { it.title == topic }
        if (sectionIndex < 0) return dataList

        val section = dataList[sectionIndex]
        val items = section.list?.takeIf { it.isNotEmpty() } ?: return dataList
        // Example: insertLocation 5 in a section of 3 items gives targetIndex 4, which is clamped
        // to 2, the last item. A null, zero or negative location gives a negative index, and the
        // ad is skipped.
        val targetIndex = (nativeAd.insertLocation ?: 0) - 1
        if (targetIndex < 0) return dataList
        val normalizedIndex = targetIndex.coerceIn(0, items.size - 1)

        // Only the chosen item is copied with the ad flag and topic; every other item is reused
        // unchanged.
        val updatedItems =
            items.mapIndexed { index, item ->
                if (index == normalizedIndex) item.copy(isNeedAd = true, adTopic = topic) else item
            }

        // A new list is built, so the caller's list is never modified.
        val updatedList = dataList.toMutableList()
        updatedList[sectionIndex] = section.copy(list = updatedItems)
        return updatedList
    }

    private fun observeConnectionState() {
        viewModelScope.launch {
            // distinctUntilChanged makes state update only when the connected flag actually flips.
            // Collection lasts as long as viewModelScope.
            tcastStore.state
                .map { it.connectionState is TcastConnectionState.Connected }
                .distinctUntilChanged()
                .collect { isConnected ->
                    _uiState.update { it.copy(isConnectedTV = isConnected) }
                }
        }
    }

    /**
     * 处理标题点击事件
     * @param titleItem 标题信息
     */
    fun onTitleClick(titleItem: HomeDataBean) {
        KmpLogUtils.d("HomePageScreen", "Item clicked: $titleItem")
        DataReport.event(
            "3E54023342",
            mapOf("position" to "${titleItem.title}_更多", "source" to "影视投屏"),
        )
        // Null ids and a null title become empty strings, while cateId is passed through
        // unchanged.
        val topicId = titleItem.topicId ?: ""
        val channelId = titleItem.channelId ?: ""
        val topicName = titleItem.title ?: ""
        sendNavigationEvent(
            HomeEvent.OnTopic(
                topicId,
                channelId,
                topicName,
                titleItem.cateId,
            ),
        )
    }

    /**
     * 处理项点击事件
     * @param bean 列表项信息
     */
    fun onClickItem(bean: ListBean) {
        KmpLogUtils.d("HomePageScreen", "Item clicked: $bean")
        // 优先处理工具类功能
        if (!bean.functionId.isNullOrEmpty()) {
            // Items with a function id are tool entries; the return at the end of this branch
            // keeps them out of the detail navigation below.
            val functionId = bean.functionId
            val style = bean.style ?: 0
            // needBaiduAuth is the negation of this stored setting, which defaults to false when
            // it has never been written.
            val isFirstAuth = SettingsUtils.getBoolean("is_first_auth_baidu", false)

            // The lookup is keyed by the function id parsed as an integer, not by bean.style; a
            // non-numeric id becomes 0. bean.style is used only in the NoOp fallback below.
            val result =
                ToolsFunctionNavigation.fromStyle(
                    style = functionId.toIntOrNull() ?: 0,
                    needBaiduAuth = !isFirstAuth,
                    source = "影视投屏",
                )

            when (result) {
                is ToolsNavigationResult.Navigate -> {
                    // Pushing an APK needs a connected TV; otherwise a dialog is shown and no
                    // navigation is sent.
                    if (result.event is ToolEvent.OnAPKPush) {
                        if (!_uiState.value.isConnectedTV) {
                            sendUiEvent(UiEvent.ShowNotConnectDialog)
                            return
                        }
                    }
                    sendNavigationEvent(result.event)
                }
                is ToolsNavigationResult.ShowBaiduAuthDialog -> showBaiduDiskDialog()
                is ToolsNavigationResult.NoOp -> {
                    // When no tool navigation applies, the item opens a secondary listing for its
                    // function id.
                    val title = bean.title ?: ""
                    DataReport.event(
                        "3E54023342",
                        mapOf("position" to "媒资分类入口_$title", "source" to "影视投屏"),
                    )
                    sendNavigationEvent(HomeEvent.OnSecondary(title, functionId, style))
                }
            }
            return
        }

        // 处理常规点播详情
        val sourceId = bean.sourceId ?: return
        // A detail click needs both sourceId and vid. If either is null the click is ignored
        // without being reported.
        val vid = bean.vid ?: return
        val title = bean.title ?: ""
        DataReport.event(
            "3E54023342",
            mapOf("position" to title, "source" to "影视投屏"),
        )
        // The detail event carries the remote-cast mode and device id last set through the setters
        // above.
        sendNavigationEvent(
            HomeEvent.OnDetail(
                sourceId,
                vid,
                title,
                uiState.value.isRemoteCast,
                uiState.value.deviceId,
            ),
        )
    }

    private fun HomeDataBean.isRenderableHomeSection(): Boolean {
        // Counts sections for HYP placement only. Styles 23 and 24 count only when they have
        // items, the listed styles always count, and a null or any other style never counts.
        val sectionStyle = style ?: return false
        // 样式 23、24 的分区需要有内容才会渲染
        if (sectionStyle == 23 || sectionStyle == 24) {
            return !list.isNullOrEmpty()
        }
        return sectionStyle == 5 ||
            sectionStyle == 1 ||
            sectionStyle == 2 ||
            sectionStyle == 4 ||
            sectionStyle == 13 ||
            sectionStyle == 3
    }

    fun fetchHotWords() {
        viewModelScope.launch {
            searchDataSource
                .getSearchRankData()
                .onSuccess { response ->
                    _uiState.update { state ->
                        state.copy(hotWords = response.data.take(10))
                    }
                    KmpLogUtils.i("HomePageViewModel", "fetchHotWords success: ${response.data.size} items")
                }.onFailure {
                    KmpLogUtils.e("HomePageViewModel", "fetchHotWords error: ${it.message}")
                }
        }
    }

    fun requestSelectionBanner() {
        viewModelScope.launch {
            toolDataSource
                .getSelectionBanner("902")
                .onSuccess { resp ->
                    val banners = resp.data?.list.orEmpty()
                    _uiState.update { it.copy(selectionBanners = banners) }
                    KmpLogUtils.e("HomePageViewModel", "requestSelectionBanner success: $resp")
                }.onFailure {
                    KmpLogUtils.e("HomePageViewModel", "requestSelectionBanner error: ${it.message}")
                }
        }
    }

    fun onAverageColorResolved(
        targetBannerItem: SelectionBannerItem,
        argb: Int,
    ) {
        // update may re-run this lambda, so it reads the banner list from the state it is given.
        // Items without an id never match. An unchanged color returns the same state and emits
        // nothing.
        _uiState.update { state ->
            val list = state.selectionBanners
            val targetId = targetBannerItem.id ?: return@update state
            val idx = list.indexOfFirst { it.id != null && it.id == targetId }
            if (idx < 0) return@update state
            val prev = list[idx]
            if (prev.averageColorArgb == argb) return@update state
            val newList = list.toMutableList()
            newList[idx] = prev.copy(averageColorArgb = argb)
            state.copy(selectionBanners = newList)
        }
    }

    fun onHypItemClick(eleValue: String) {
        // Blank ids are ignored. The title comes from the current HYP items and is empty when no
        // item matches.
        val hypId = eleValue.trim()
        if (hypId.isEmpty()) return
        val hypTitle = _uiState.value.hypResource?.items?.firstOrNull { it.eleValue == hypId }?.elementName ?: ""
        UserSessionManager.refreshUserInfo()
        // Without a logged-in user, the login flow receives the game id and name so it can
        // continue afterwards.
        if (UserSessionManager.currentUser.value == null) {
            sendNavigationEvent(UserEvent.LoginForHyp(gameId = hypId, gameName = hypTitle))
            return
        }
        openHypAuthorization(hypId, hypTitle)
    }

    fun onHypMoreClick() {
        UserSessionManager.refreshUserInfo()
        if (UserSessionManager.currentUser.value == null) {
            // Without a logged-in user, the login flow is asked to open the more-games page
            // afterwards.
            sendNavigationEvent(UserEvent.LoginForHyp(openMoreGames = true))
            return
        }
        sendNavigationEvent(HomeEvent.OnHypMoreGames)
    }

    private fun openHypAuthorization(
        eleValue: String,
        gameName: String,
    ) {
        sendNavigationEvent(UserEvent.AuthorizedLogin(eleValue, gameName))
    }

    private fun requestHypResource() {
        // The old block is cleared synchronously so it disappears before the new one loads. On iOS
        // the method stops right after clearing, so the block is never shown there.
        val requestId = ++hypRequestVersion
        hypSort = null
        _uiState.update { state ->
            state.copy(
                hypResource = null,
                hypInsertIndex = null,
            )
        }
        if (platformIsIOS()) return
        viewModelScope.launch {
            // Only the first template whose trimmed type matches counts. A sort that is zero,
            // negative or Int.MAX_VALUE, or a failed call, leaves the block hidden.
            val resolvedSort =
                homeDataSource
                    .getCastTopicTemplateSort()
                    .getOrNull()
                    ?.data
                    ?.orEmpty()
                    ?.firstOrNull { it.templateType.trim() == HYP_TEMPLATE_TYPE }
                    ?.sort?.takeIf { it > 0 && it != Int.MAX_VALUE }
            // Checked after each suspending call, because a refresh or function change may have
            // started a newer HYP request meanwhile.
            if (requestId != hypRequestVersion) return@launch
            if (resolvedSort == null) return@launch

            hypSort = resolvedSort
            // The user id is empty when nobody is logged in.
            val userId = UserSessionManager.currentUser.value?.userId.orEmpty()
            val resourceResult = HypSdkManager.pageResource(userId, HYP_PAGE_CODE)
            if (requestId != hypRequestVersion) return@launch

            val resource =
                when (resourceResult) {
                    is HypResult.Success -> parseHypPageResource(resourceResult.value, HypSdkManager.getBaseImgUrl())
                    is HypResult.Failure -> null
                }
            _uiState.update { state ->
                state.copy(
                    hypResource = resource,
                    hypInsertIndex = resolveHypInsertIndex(state.processedHomeDataList, resource),
                )
            }
        }
    }

    private fun resolveHypInsertIndex(
        dataList: List<HomeDataBean>,
        resource: HypResourceUiModel?,
    ): Int? {
        // The position comes from the hypSort field, not from the arguments. A null result means
        // the block is not shown.
        if (resource == null) return null
        val sort = hypSort ?: return null
        if (sort == 0) return 0

        var count = 0
        // Example: sort 2 over [A renderable, B not, C renderable, D] reaches count 2 at C, index
        // 2, and returns 3, placing the block right after C. With fewer renderable sections than
        // sort, the result is null.
        dataList.forEachIndexed { index, item ->
            if (item.isRenderableHomeSection()) {
                count += 1
                if (count == sort) {
                    return index + 1
                }
            }
        }
        return null
    }

    private fun resolveNativeAds(): List<PlayedAd>? {
        // Returns null when the ad manager is not initialized or has no ads. The filter can still
        // return an empty list, and the insertion loop then changes nothing.
        if (!adManager.isInitialized) return null
        val nativeAds = adManager.nativeAds()
        if (nativeAds.isEmpty()) return null
        return nativeAds.filter { adManager.canShowNativeAdByTopic(it.topic) }
    }

    companion object {
        private const val TAG = "HomePageViewModel"
        /**
         * Feed function id used when none has been chosen, and the only one for which the HYP
         * block is requested.
         */
        private const val HOME_FUNCTION_ID = "401"
        private const val HYP_PAGE_CODE = "hyp_main_dpln"
        private const val HYP_TEMPLATE_TYPE = "huyingpai"
    }
}
