/*
 * Shows the search entry page and switches its body between four modes: idle lists, live preview,
 * results, and an embedded web search laid over the results. The text box, the saved mode and a
 * rotating hot-word placeholder are local state, and the view model supplies rank, history,
 * preview and result data as observed flows. Every search path (keyboard, hot word, history,
 * suggestion) goes through performSearch, which trims the keyword, moves to RESULT, starts the
 * query and reports it. Back presses step down one mode at a time, WEB_SEARCH to RESULT to IDLE,
 * and only in IDLE does the top bar's back leave the page. Analytics for exposure and clicks are
 * sent from the callbacks here, not from the child components.
 */
package com.example.shared.feature.search

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.home.navigraph.HomeEvent
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.search.analytics.SearchDataReporter
import com.example.shared.feature.search.analytics.SearchSource
import com.example.shared.feature.search.analytics.SearchTriggerType
import com.example.shared.feature.search.components.EmbeddedWebSearchPage
import com.example.shared.feature.search.components.SearchIdleContent
import com.example.shared.feature.search.components.SearchMode
import com.example.shared.feature.search.components.SearchPreviewContent
import com.example.shared.feature.search.components.SearchResultContent
import com.example.shared.feature.search.components.SearchTopBar
import com.example.shared.feature.search.components.searchContentContainer
import com.example.shared.feature.search.components.SearchPageBackground
import com.example.shared.feature.search.domain.TempRankItemBean
import com.example.shared.feature.search.domain.TempSearchDatasDetail
import com.example.shared.feature.search.model.SearchViewModel
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.navigraph.NavigationBackEventHandler
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.SetStatusBarDarkIcons
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

/**
 * Stores the mode by its enum name so it survives state saving; a saved name that matches no
 * current entry restores as IDLE instead of failing.
 */
private val SearchModeSaver = Saver<SearchMode, String>(
    save = { it.name },
    restore = { savedName ->
        SearchMode.entries.firstOrNull { it.name == savedName } ?: SearchMode.IDLE
    }
)

/**
 * 搜索入口页：业务编排与埋点上报集中在本页处理。
 */
@Composable
fun SearchScreen(
    viewModel: SearchViewModel,
    source: SearchSource,
    onClick: (Event) -> Unit
) {
    // Each flow is turned into Compose state, so a new emission recomposes the screen and re-keys
    // effects such as the ones on landingDataLoaded and hotWords.
    val searchRankList by viewModel.searchRankList.collectAsState()
    val previewUiState by viewModel.previewUiState.collectAsState()
    val resultUiState by viewModel.searchResultUiState.collectAsState()
    val searchHistory by viewModel.searchHistory.collectAsState()
    val hotWords by viewModel.hotWordsFlow.collectAsState()
    val landingDataLoaded by viewModel.landingDataLoaded.collectAsState()
    val focusManager = LocalFocusManager.current
    val overlayManager = LocalOverlayManager.current

    // rememberSaveable keeps the typed text, the mode and the placeholder position across
    // configuration changes, so a rotated screen stays on the same result page.
    var searchText by rememberSaveable { mutableStateOf("") } // 搜索框文案
    var mode by rememberSaveable(stateSaver = SearchModeSaver) {
        mutableStateOf(SearchMode.IDLE)
    }

    //热词动画索引
    var indexWord by rememberSaveable { mutableStateOf(0) }
    var placeText by rememberSaveable { mutableStateOf("") }
    // Plain remember, not saved; it stops the page exposure from being reported more than once
    // while this composition lives, even if landingDataLoaded flips to false and back.
    val hasReportedPageExposure = remember { mutableStateOf(false) }

    // 页面初始化：加载热榜与搜索历史。
    LaunchedEffect(Unit) {
        viewModel.getSearchRankData()
        viewModel.loadSearchHistory()
    }

    // Keyed on landingDataLoaded so it reruns when loading finishes; history and rank sizes are
    // read at that moment for the report.
    LaunchedEffect(landingDataLoaded) {
        if (landingDataLoaded && !hasReportedPageExposure.value) {
            SearchDataReporter.reportSearchPageExposure(
                hasHistory = searchHistory.isNotEmpty(),
                hotWordCount = searchRankList.size,
                source = source
            )
            hasReportedPageExposure.value = true
        }
    }

    // 仅消费断网事件。
    LaunchedEffect(Unit) {
        // collect suspends for as long as the screen is composed; any event other than
        // ShowNotConnectDialog is ignored here.
        viewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.ShowNotConnectDialog -> overlayManager.showNoConnectDialog()
                else -> Unit
            }
        }
    }

    //热词切换动画
    LaunchedEffect(hotWords) {
        // With no hot words the placeholder keeps its last value and no rotation starts.
        if (hotWords.isEmpty()) return@LaunchedEffect
        KmpLogUtils.i("search word: ", hotWords.toString())
        // Clamps the saved index when a new, shorter list arrives, e.g. index 4 with a 3-item list
        // becomes 2, so the lookup below stays in range.
        indexWord = indexWord.coerceAtMost(hotWords.lastIndex)
        placeText = hotWords[indexWord]

        // A single word never rotates, so the loop only runs with two or more words.
        if (hotWords.size == 1) return@LaunchedEffect
        delay(3000.milliseconds)
        while (true) {
            // Wraps to the start, e.g. with 3 words the index goes 1, 2, 0, 1. The loop ends only
            // when hotWords changes or the screen leaves composition, which cancels this effect.
            indexWord = (indexWord + 1) % hotWords.size
            placeText = hotWords[indexWord]
            KmpLogUtils.i("search word: ", searchText)
            delay(3000.milliseconds)
        }
    }

    // Blank or whitespace-only input returns before anything changes, so the mode, the text and
    // analytics stay as they were. The stored text is replaced by the trimmed keyword, and focus
    // is cleared so the keyboard closes before results show.
    fun performSearch(value: String, type: SearchTriggerType) {
        val keyword = value.trim()
        if (keyword.isEmpty()) return
        searchText = keyword
        mode = SearchMode.RESULT
        focusManager.clearFocus()
        viewModel.updateSearchReferenceKeyword("")
        viewModel.doSearch(keyword, type)
        SearchDataReporter.reportLegacySearchResult(type, keyword)  //上报埋点
    }

    SetStatusBarDarkIcons(true)

    // Enabled only outside IDLE, so in IDLE the system back is left to default handling. The steps
    // match the top bar's back button except for IDLE.
    NavigationBackEventHandler(
        enabled = mode != SearchMode.IDLE
    ) {
        when (mode) {
            SearchMode.WEB_SEARCH -> {
                mode = SearchMode.RESULT
            }

            // Leaving preview or results empties the box and the reference keyword and drops the
            // old results, so returning to RESULT later needs a new search.
            SearchMode.PREVIEW, SearchMode.RESULT -> {
                searchText = ""
                mode = SearchMode.IDLE
                viewModel.updateSearchReferenceKeyword("")
                viewModel.clearSearchResult()
            }

            SearchMode.IDLE -> Unit
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SearchPageBackground)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        // Editing moves between IDLE and PREVIEW from any mode, so typing on the result page
        // replaces the results view with the preview.
        SearchTopBar(
            query = searchText,
            placeholder = placeText, // 占位提示文案
            onQueryChange = { text ->  // 搜索框输入监听
                searchText = text
                viewModel.updateSearchReferenceKeyword(text)
                mode = if (text.isBlank()) SearchMode.IDLE else SearchMode.PREVIEW
            },
            onDone = { // 点击键盘启动键搜索
                performSearch(searchText.ifBlank { placeText }, SearchTriggerType.KEYBOARD)
            },
            onBackClick = {
                when (mode) {
                    SearchMode.WEB_SEARCH -> {
                        mode = SearchMode.RESULT
                    }

                    SearchMode.PREVIEW, SearchMode.RESULT -> {
                        searchText = ""
                        mode = SearchMode.IDLE
                        viewModel.updateSearchReferenceKeyword("")
                        viewModel.clearSearchResult()
                    }

                    SearchMode.IDLE -> {
                        // Only in IDLE does the top bar's back leave the page, through the
                        // caller's Event.OnBack.
                        onClick(Event.OnBack)
                    }
                }
            }
        )

        // Shared by the rank lists in IDLE and RESULT. The click is reported before the search, so
        // a null title is still reported (as an empty keyword) even though performSearch then
        // ignores it.
        val onHotWordClick: (TempRankItemBean, Int) -> Unit = { item, index ->
            val keyword = item.title.orEmpty()
            SearchDataReporter.reportHotWordClick(
                keyword = keyword,
                rank = index,
                source = source
            )
            performSearch(keyword, SearchTriggerType.HOT)
        }
        // Exposure ranks are one-based, e.g. the first shown item is reported with rank 1.
        val onHotWordsExposed: (List<TempRankItemBean>) -> Unit = { items ->
            items.forEachIndexed { index, item ->
                SearchDataReporter.reportHotWordExposure(item.title.orEmpty(), index + 1, source)
            }
        }

        Box(
            modifier = Modifier
                .searchContentContainer()
                .weight(1f)
                .navigationBarsPadding()
                .pointerInput(focusManager) {
                    // Watching the Initial pass lets this box see each touch before its children,
                    // so focus clears on any tap in the content; the down is not consumed, so the
                    // child still handles the tap.
                    awaitEachGesture {
                        awaitFirstDown(
                            pass = PointerEventPass.Initial
                        )
                        focusManager.clearFocus()
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            when (mode) {
                // In WEB_SEARCH the result content stays composed underneath, so its state is
                // still there when the web page exits back to RESULT.
                SearchMode.WEB_SEARCH, SearchMode.RESULT -> {
                    // WEB_SEARCH 时在结果页之上叠加网页搜索页。
                    SearchResultContent(
                        resultState = resultUiState,
                        rankList = searchRankList,
                        onMediaClick = { detail ->
                            openMedia(onClick, detail)
                            SearchDataReporter.reportHotRecommendClick(
                                clickType = "本地媒资_${detail.title}",
                                url = ""
                            )
                        },
                        onOpenWebLink = { link ->
                            // 全网搜索入口：仅在 URL 非空时交给导航处理。
                            val targetUrl = link.url.orEmpty()
                            if (targetUrl.isNotBlank()) {
                                SearchDataReporter.reportHotRecommendClick(
                                    clickType = "全网搜索_(${link.title})",
                                    url = targetUrl
                                )
                                KmpLogUtils.d("SearchScreen", "open ad-block web url: $targetUrl")
                                onClick(HomeEvent.OnAdBlockWeb(link.title.orEmpty(), targetUrl))
                            }
                        },
                        onLoadMoreMedia = viewModel::loadMoreMediaResults,
                        onLoadMoreWeb = {
                            SearchDataReporter.reportHotRecommendClick(clickType = "进入全网搜索", url = "")
                            mode = SearchMode.WEB_SEARCH
                        },
                        onRankItemClick = onHotWordClick,
                        onRankItemsShown = onHotWordsExposed
                    )

                    // Drawn after SearchResultContent in the same Box, so it sits on top; it
                    // searches the current box text.
                    if (mode == SearchMode.WEB_SEARCH) {
                        EmbeddedWebSearchPage(
                            keyword = searchText,
                            onExit = { mode = SearchMode.RESULT }
                        )
                    }
                }

                SearchMode.PREVIEW -> {
                    // Casting from a preview item opens the detail page with autoCast set, while a
                    // plain media click opens it without.
                    SearchPreviewContent(
                        keyword = searchText,
                        previewState = previewUiState,
                        onMediaClick = { detail ->
                            openMedia(onClick, detail)
                        },
                        onCastClick = { detail ->
                            openMedia(onClick, detail, true)
                        },
                        onSuggestionClick = { value, index ->
                            SearchDataReporter.reportTargetWordClick(value, index)
                            performSearch(value, SearchTriggerType.TARGET)
                        }
                    )
                }

                SearchMode.IDLE -> {
                    // The history size is read for the report before clearing, so it counts the
                    // items that were removed.
                    SearchIdleContent(
                        searchHistory = searchHistory,
                        rankList = searchRankList,
                        onHistoryClick = { item, index ->
                            SearchDataReporter.reportSearchHistoryClick(item, index)
                            performSearch(item, SearchTriggerType.HISTORY)
                        },
                        onClearHistory = {
                            SearchDataReporter.reportClearHistoryClick(searchHistory.size)
                            viewModel.clearSearchHistory()
                        },
                        onRankItemClick = onHotWordClick,
                        onHistoryShown = SearchDataReporter::reportSearchHistoryExposure,
                        onRankItemsShown = onHotWordsExposed
                    )
                }
            }
        }
    }
}

/**
 * A sourceId that is missing, non-numeric or 0, or a blank vid, opens nothing. With autoCast the
 * detail page casts the item to the TV once it has loaded.
 */
private fun openMedia(
    onClick: (Event) -> Unit,
    detail: TempSearchDatasDetail,
    autoCast: Boolean = false
) {
    // toIntOrNull turns "12" into 12 but a value such as "12a" into null, which ends the call
    // here.
    val sourceId = detail.sourceId?.toIntOrNull() ?: return
    val vod = detail.vid.orEmpty()
    // A parsed id of 0 or a vid of only spaces also stops here, so HomeEvent.OnDetail only ever
    // gets a non-zero id and a non-blank vid.
    if (sourceId == 0 || vod.isBlank()) return
    onClick(HomeEvent.OnDetail(sourceId, vod, detail.title.orEmpty(), autoCast = autoCast))
}
