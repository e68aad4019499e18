/*
 * Builds the home feed screen: HomePageScreen reads the view model's UI state, turns its banner
 * list into a list header and hands the feed rows to HomeContent, which draws a pull-to-refresh
 * LazyColumn with an optional Hyp resource block spliced in at a given index and a loading or
 * end-of-list footer. Scroll position drives two things: a snapshotFlow that asks for more data
 * near the end, and a top bar whose background alpha and icon variants follow how far the banner
 * header has scrolled away. Clicks and impressions become navigation events through onClick, view
 * model calls, and reports to DataReport or HypSdkManager.
 */
package com.example.shared.feature.home.pages

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.support.HypReportEvent
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.cachedMediaConnectDarkIcon
import cn.evvitra.ad.inland.resources.cachedMediaConnectLightIcon
import cn.evvitra.ad.inland.resources.mainMediaNewScanDark
import cn.evvitra.ad.inland.resources.mainMediaNewScanLight
import cn.evvitra.ad.inland.resources.main_media_no_connect_dark_big
import cn.evvitra.ad.inland.resources.mainMediaNoConnectLight
import com.example.shared.deeplink.PrisazoDeeplinkParser
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskEvent
import com.example.shared.feature.home.components.SearchBarHotWordsMarquee
import com.example.shared.feature.home.domain.HomeDataBean
import com.example.shared.feature.home.domain.HypResourceItemUiModel
import com.example.shared.feature.home.domain.HypResourceUiModel
import com.example.shared.feature.home.domain.ListBean
import com.example.shared.feature.home.model.HomePageViewModel
import com.example.shared.feature.home.navigraph.HomeEvent
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.overlay.TvConnectTipView
import com.example.shared.feature.tool.AutoScrollBannerComponent
import com.example.shared.feature.tool.ImmerseData
import com.example.shared.feature.tool.ImmersiveWidget
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KMPTimeUtil
import com.example.shared.foundation.utils.SettingsUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.HypSdkManager
import com.example.shared.platform.PermissionCallback
import com.example.shared.platform.PlatformPermission
import com.example.shared.platform.SetStatusBarDarkIcons
import com.example.shared.platform.handleLink
import com.example.shared.platform.platformIsIOS
import com.example.shared.platform.systemVersion
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource

/**
 * 底部分割线：72dp线 + 12dp间距 + 居中文字 + 12dp间距 + 72dp线
 */
@Composable
fun BottomDividerItem() {
    // <editor-fold defaultstate="collapsed" desc="BottomDividerItem - 底部分割线">
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Left rule of the footer; because the Row centres its children, the whole
        // line-gap-text-gap-line group sits in the middle of the width.
        Box(modifier = Modifier.width(72.dp).height(0.5.dp).background(Color(0xFFB2B2B2)))//72,0.5
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = "我是有底线的",
            color = Color(0xFFB2B2B2),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Mirrors the left rule so the text stays visually centred between two equal lines.
        Box(modifier = Modifier.width(72.dp).height(0.5.dp).background(Color(0xFFB2B2B2)))
    }
    // </editor-fold>
}

/**
 * 通用列表内容 - 列表项使用稳定 key
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeContent(
    dataList: List<HomeDataBean>,
    isLoading: Boolean,
    isRefreshing: Boolean,
    modifier: Modifier = Modifier,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    onItemClick: (Int, HomeDataBean, ListBean) -> Unit,
    onTitleClick: (Int, HomeDataBean, StyleAction) -> Unit,
    onEmptyClick: () -> Unit = {},
    fetchRenewal: suspend (String, Int) -> Result<HomeDataBean>,
    listState: LazyListState = rememberLazyListState(),
    header: (@Composable () -> Unit)? = null,
    model: HypResourceUiModel? = null,
    hypInsertIndex: Int? = null,
    onHypItemClick: (HypResourceItemUiModel) -> Unit = {},
    onHypItemExpose: (HypResourceItemUiModel) -> Unit = {},
    onHypMoreClick: () -> Unit = {},
) {
    // <editor-fold defaultstate="collapsed" desc="HomeContent - 通用列表内容">

    // 使用 rememberUpdatedState 包装 isLoading，让副作用始终能读到最新值，但不会因为它的变化而重启
    val currentIsLoading = rememberUpdatedState(isLoading)
    // The callback is wrapped as well, because the LaunchedEffect below is keyed only on listState
    // and would otherwise keep calling the lambda it first captured.
    val currentOnLoadMore = rememberUpdatedState(onLoadMore)

    // 自动触发加载更多逻辑
    LaunchedEffect(listState) {
        // The flow emits true once the last visible index is within the last two items. For
        // example, with 10 items a last visible index of 8 gives 9 > 8, which is true, and 7 gives
        // 8 > 8, which is false. With no layout yet both fall to 0 and give 1 > -2, which is true.
        // The header and footer items count toward totalItemsCount. distinctUntilChanged means the
        // collector sees only changes between true and false, so resting at the bottom does not
        // fire again.
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            val totalItemsCount = layoutInfo.totalItemsCount
            val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            (lastVisibleItemIndex + 1) > (totalItemsCount - 2)
        }.distinctUntilChanged().collect(LoadMoreCollector<Unit>(currentIsLoading, currentOnLoadMore))
    }

    // The caller owns the refreshing flag; this box only shows the indicator from it and reports
    // the pull through onRefresh.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier.fillMaxSize()
    ) {
        // Navigation-bar insets are used as content padding so the footer can scroll clear of the
        // system navigation bar.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = WindowInsets.navigationBars.asPaddingValues(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header is added as an unkeyed first item, so it takes index 0 of the lazy list
            // and shifts every feed row's layout index by one.
            header?.let {
                item {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        it()
                        // A fixed 20dp gap separates the header from the first feed row.
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }
            }

            // 使用 itemsIndexed 提供 position 和 item
            itemsIndexed(
                items = dataList,
                key = { index, item -> item.topicId ?: (item.title?.let { "$it#${item.style ?: -1}" } ?: "idx-$index") },
            ) { index, item ->
                val onItemClickRef = rememberUpdatedState(onItemClick)

                // 在 hypInsertIndex 位置插入 Hyp 资源区块
                if (model != null && hypInsertIndex == index) {
                    // Each feed row is keyed by topicId, then by "title#style" (style -1 when
                    // null), then by "idx-index", and LazyColumn keys must be unique. The Hyp
                    // block is drawn inside the row at hypInsertIndex, above that row's template
                    // and under the same key. For example, hypInsertIndex 2 places it before the
                    // third feed row.
                    HypResourceSection(
                        resource = model,
                        onItemClick = onHypItemClick,
                        onItemExposed = onHypItemExpose,
                        onMoreClick = onHypMoreClick,
                        sort = hypInsertIndex,
                        reportEnabled = true,
                    )
                }

                // The row callback goes through onItemClickRef so a recomposed parent's newest
                // lambda is used, and it adds the row index that the template itself does not
                // know.
                MediaTemplateDispatcher(
                    homeDataBean = item,
                    onItemClick = { dataBean, bean -> onItemClickRef.value(index, dataBean, bean) },
                    onTitleClick = RowTitleClickHandler(onTitleClick, index),
                    onEmptyClick = onEmptyClick,
                    fetchRenewal = fetchRenewal
                )
            }

            // This block covers hypInsertIndex == dataList.size, which the per-row check cannot
            // reach because row indices stop at size - 1. For example, with 5 rows an index of 5
            // appends the block after the last row. An index greater than the size shows no block.
            model?.let {
                val itemSize = dataList.size
                if (hypInsertIndex != null && hypInsertIndex == itemSize) {
                    // The key is given its own "hyp-" prefix so it cannot collide with the feed
                    // row keys.
                    item(key = "hyp-${it.id}") {
                        HypResourceSection(
                            resource = it,
                            onItemClick = onHypItemClick,
                            onItemExposed = onHypItemExpose,
                            onMoreClick = onHypMoreClick,
                            sort = hypInsertIndex,
                            reportEnabled = true,
                        )
                    }
                }
            }

            // Loading footer
            if (isLoading) {
                // While a page is loading, a 60dp placeholder takes the footer slot.
                item {
                    PlaceHolderView(modifier = Modifier.fillMaxWidth().height(60.dp))
                }
            } else {
                // When not loading, the end-of-list divider is shown, including when dataList is
                // empty.
                item {
                    BottomDividerItem()
                }
            }
        }
    }
    // </editor-fold>
}


/**
 * Assembles the home screen as a Box with the feed at the bottom, a fixed top bar above it whose
 * background fades in with scroll, an optional connect-tip card, and an optional login dialog.
 * Every state comes from viewModel.uiState, and user actions go back as view model calls or as
 * Events through onClick.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun HomePageScreen(
    viewModel: HomePageViewModel,
    onClick: (Event) -> Unit,
) {
    // <editor-fold defaultstate="collapsed" desc="HomePageScreen - 首页主屏幕">
    val manager = LocalOverlayManager.current
    // Every new uiState value recomposes this screen, and the derived values below are read from
    // it.
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on the view model, so collection restarts only for a new view model instance. The
    // child launch is cancelled when the effect leaves composition.
    LaunchedEffect(viewModel) {
        launch {
            collectNavigationEvents(viewModel, onClick)
        }
    }

    // Runs once each time the screen enters composition: it loads the first page as a refresh and
    // reports the tab view.
    LaunchedEffect(Unit) {
        viewModel.requestHomeData(isRefresh = true)
        DataReport.event("39CBF34ADF", mapOf("tabName" to "影视投屏"))
    }

    // Holds the colour data that the banner carousel reports for its current page. ImmersiveWidget
    // paints it behind the banner, and it starts as Empty until the first report.
    var immerseData by remember { mutableStateOf<ImmerseData>(ImmerseData.Empty) }

    // Banner 数据（供 TopBar 背景 + LazyColumn 作 Banner item 用）
    val selectionBanners = uiState.selectionBanners
    // hasBanners decides both which header is built and whether the top bar is allowed to fade.
    val hasBanners = selectionBanners.isNotEmpty()  // banner 数据不为空 → 透明；为空 → #F5F8FB

    // The status bar height is added to the header spacer so the banner starts below the overlaid
    // top bar.
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val density = LocalDensity.current

    // LazyColumn 状态
    val listState = rememberLazyListState()
    // Filled by the header's onGloballyPositioned callback; it stays 0dp until the banner header
    // has been laid out, and also whenever there are no banners.
    var headerHeight by remember { mutableStateOf(0.dp) }
    // 无 banner 或度量未就绪时 alpha 为 1
    val headerAlpha by remember(hasBanners, density) {
        // Alpha is the first item's scroll offset divided by the header height in pixels, clamped
        // to 0..1. For example, a 300px header scrolled by 150px gives 0.5. Once the header has
        // left the top (index > 0) the bar is fully opaque. headerHeight and listState are read
        // inside derivedStateOf, so they are tracked without being remember keys.
        derivedStateOf {
            if (!hasBanners || headerHeight <= 0.dp) 1f
            else if (listState.firstVisibleItemIndex > 0) 1f
            else {
                val threshold = with(density) { headerHeight.toPx() }
                (listState.firstVisibleItemScrollOffset / threshold).coerceIn(0f, 1f)
            }
        }
    }
    // True only with banners while the bar is under half opaque, that is, while the banner still
    // shows through it. For example, 120px of a 300px header gives alpha 0.4, so the value is
    // true. Without banners it is always false.
    val isHeaderCollapsed by remember(hasBanners) {
        derivedStateOf {
            hasBanners && headerAlpha < 0.5f
        }
    }
    // Status-bar icons are dark over the opaque bar and light while the banner shows through.
    SetStatusBarDarkIcons(!isHeaderCollapsed)


    // The header lambda is rebuilt only when one of these keys changes. immerseData and
    // headerHeight are state read inside the composable lambda, so their changes recompose it
    // without a rebuild.
    val header: (@Composable () -> Unit)? = remember<(@Composable () -> Unit)?>(
        hasBanners, statusBarTop, density, selectionBanners, viewModel
    ) {
        if (hasBanners) {
            {
                // This report runs each time the header item enters composition, so it can fire
                // again after the list disposes the header off-screen and brings it back.
                LaunchedEffect(Unit) {DataReport.event("38B466A420", mapOf())}
                // Records the measured header height, converted from pixels to dp, for the alpha
                // calculation above.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .onGloballyPositioned { headerHeight = with(density) { it.size.height.toDp() } },
                ) {
                    // Immersive 背景
                    ImmersiveWidget(
                        immerseData = immerseData,
                        modifier = Modifier.matchParentSize(),
                    )

                    // 前景内容：顶部占位 + Banner
                    Column(Modifier.fillMaxWidth()) {
                        // The spacer is statusBarTop + 54dp, so the banner clears the 44dp top bar
                        // drawn over it with 10dp to spare.
                        Spacer(Modifier.height(statusBarTop + 54.dp))

                        // updateImmerseColor writes immerseData only when the value differs, so a
                        // repeated report of the same colour causes no state write or
                        // recomposition.
                        AutoScrollBannerComponent(
                            modifier = Modifier,
                            banners = selectionBanners,
                            updateImmerseColor = { data ->
                                if (data != immerseData) immerseData = data
                            },
                            onAverageColorResolved = { targetBanner, color ->
                                viewModel.onAverageColorResolved(targetBanner, color)
                            },
                            //点击事件
                            onClick = {
                                if (it.type == 1) {
                                    // A type-1 banner opens the detail page for its sourceId, read
                                    // as an Int with an empty vid when vid is null. When sourceId
                                    // is null, nothing is navigated.
                                    it.sourceId?.let { sourceId ->
                                        onClick.invoke(HomeEvent.OnDetail(sourceId.toInt(), it.vid ?: "", ""))
                                    }
                                } else {
                                    // Any other type navigates only when it is type 49 with a
                                    // non-empty url; other types and empty urls still reach the
                                    // reports below.
                                    val deeplinkUrl = it.url
                                    // When PrisazoDeeplinkParser.handle returns true it has
                                    // consumed the url. On false, materialType 4 goes to
                                    // handleLink and every other value opens the url in a WebView
                                    // event.
                                    if (it.type == 49 && deeplinkUrl != null && deeplinkUrl.isNotEmpty()) {
                                        // 先尝试解析 deeplink
                                        if (!PrisazoDeeplinkParser.handle(deeplinkUrl)) {
                                            // deeplink 解析失败再走原有逻辑
                                            when (it.materialType) {
                                                4 -> { handleLink(it.url) } // 跳小程序
                                                else -> onClick.invoke(HomeEvent.OnWebView(it.title ?: "", it.url)) // 其他h5页面
                                            }
                                        }
                                    }
                                }
                                val reportMap = buildMap<String, Any?> {
                                    // Both click reports send the same source, and they leave out
                                    // url and bannerId when those are null or empty rather than
                                    // sending blanks. Only the first report carries a position.
                                    put("position", "banner")
                                    put("source", "影视投屏")
                                    if (!it.url.isNullOrEmpty()) put("url", it.url)
                                    if (!it.id.isNullOrEmpty()) put("bannerId", it.id)
                                }
                                DataReport.event("3E54023342", reportMap)
                                val reportMap2 = buildMap<String, Any?> {
                                    put("source", "影视投屏")
                                    if (!it.url.isNullOrEmpty()) put("url", it.url)
                                    if (!it.id.isNullOrEmpty()) put("bannerId", it.id)
                                }
                                DataReport.event("3D3FBBC43E", reportMap2)
                            },
                            source = "影视投屏",
                            onPageChanged = { banner ->
                                val bannerMap = buildMap<String, Any?> {
                                    // Each banner page change sends an impression with the same
                                    // optional url and bannerId fields as a click.
                                    put("source", "影视投屏")
                                    if (!banner.url.isNullOrEmpty()) put("url", banner.url)
                                    if (!banner.id.isNullOrEmpty()) put("bannerId", banner.id)
                                }
                                DataReport.event("3B7A821BDB", bannerMap)
                            }
                        )
                    }
                }
            }
        } else {
            // 无 banner 时仅占位：高度 = statusBar + 54
            { Box(Modifier.fillMaxWidth().height(statusBarTop + 54.dp)) }
        }
    }

    // iOS 下不展示 Hyp 资源
    val homeHypModel = if (!platformIsIOS()) uiState.hypResource else null
    // Both Hyp values are nulled on iOS, so HomeContent draws no Hyp block there.
    val hypInsertIndex = if (platformIsIOS()) null else uiState.hypInsertIndex

    // The root Box stacks the list, the top bar and the tip card. Its background shows behind the
    // header spacer when there are no banners.
    Box(Modifier.fillMaxSize().background(Color(0xFFF5F8FB))) {
        // 底层：列表内容
        Column(
            modifier = Modifier.fillMaxSize().padding(
                bottom = 55.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // HomeContent fills the Column minus a 55dp bottom padding. A pull-to-refresh reloads
            // both the feed and the banners, while load-more asks for the next page with isRefresh
            // = false.
            HomeContent(
                dataList = uiState.processedHomeDataList,
                isLoading = uiState.isLoading,
                isRefreshing = uiState.isRefreshing,
                modifier = Modifier.background(color = Color(0xFFF7F7FB)),
                onLoadMore = {
                    viewModel.requestHomeData(false)
                },
                onRefresh = {
                    viewModel.refreshHomeData()
                    viewModel.requestSelectionBanner()
                },
                onItemClick = { position, _, bean ->
                    viewModel.onClickItem(bean)
                },
                onTitleClick = { _, dataBean, style ->
                    when (style) {
                        // More and None both go to the view model's title handler; Refresh is left
                        // empty here.
                        StyleAction.More, StyleAction.None -> {
                            viewModel.onTitleClick(dataBean)
                        }
                        StyleAction.Refresh -> {
                        }
                    }
                },
                onEmptyClick = { viewModel.removeNativeAd() },
                fetchRenewal = { id, channel -> viewModel.fetchRenewal(id, channel) },
                listState = listState,
                header = header,
                model = homeHypModel,
                hypInsertIndex = hypInsertIndex,
                onHypItemClick = { item ->
                    if (platformIsIOS()) {
                        // iOS 下不做处理
                    } else {
                        // The click report reads hypResource from uiState again instead of the
                        // model passed to HomeContent, and it skips reporting when that value is
                        // null.
                        val model = uiState.hypResource
                        if (model != null) {
                            reportHypHomeGame(model, item, "点击")
                            DataReport.event(
                                "3B87E12D21",
                                mapOf(
                                    "iteminfo" to item.title,
                                    "topicname" to model.title,
                                    "topictype" to when {
                                        // The topic type is a six-portrait layout when showType is
                                        // 1, otherwise the item count decides. For example, 5
                                        // items is odd and gives the big-image-plus-four layout,
                                        // and 6 items gives the six-landscape layout.
                                        model.showType == 1 -> "六竖图"
                                        model.items.size % 2 == 1 -> "上大图下四图"
                                        else -> "六横图"
                                    },
                                    "topicsort" to ("${uiState.hypInsertIndex ?: ""}"),
                                    "eventtime" to KMPTimeUtil.getCurrentMilliSeconds().toString(),
                                    "osVersion" to systemVersion,
                                    "gamename" to item.title
                                )
                            )
                        }
                        // The view model is told about the click even when no hypResource is
                        // available for reporting.
                        viewModel.onHypItemClick(item.eleValue)
                    }
                },
                onHypItemExpose = { item ->
                    if (!platformIsIOS()) {
                        // Exposures go only to HypSdkManager; unlike clicks, they send no
                        // DataReport event.
                        uiState.hypResource?.let { model ->
                            reportHypHomeGame(model, item, "曝光")
                        }
                    }
                },
                onHypMoreClick = viewModel::onHypMoreClick,
            )
        }


        // 顶层：独立 TopBar Row，背景根据 headerAlpha 渐变
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .background(Color(0xFFF5F8FB).copy(alpha = headerAlpha))
                .statusBarsPadding()
                .fillMaxWidth()
                .height(44.dp)
                .padding(start = 0.dp, end = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 1️⃣ 设备连接：48×48
            Box(
                modifier = Modifier.size(48.dp),
                contentAlignment = Alignment.Center
            ) {
                // requiredSize keeps the tap target at 48dp even if the parent measures it
                // smaller.
                Box(
                    modifier = Modifier
                        .requiredSize(48.dp)
                        .noEffectClickable {
                            // Opens the device discovery sheet with this tab's source and logs the
                            // click under the top-bar position.
                            manager.showDiscoverDeviceSheet("影视投屏")
                            DataReport.event("3E54023342", mapOf(
                                "position" to "设备连接-顶栏固定位",
                                "source" to "影视投屏"
                            ))
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // An impression is logged once each time the connect button enters
                    // composition.
                    LaunchedEffect(Unit) {
                        DataReport.event("36BFEE1B47", mapOf(
                            "position" to "设备连接-顶栏固定位",
                            "source" to "影视投屏"
                        ))
                    }
                    // One of four icons is chosen from two flags: connected or not, and banner
                    // showing through or not. The Light variants are used over the banner and the
                    // Dark ones over the opaque bar.
                    val connectIcon = remember(uiState.isConnectedTV, isHeaderCollapsed) {
                        if (uiState.isConnectedTV) {
                            if (isHeaderCollapsed) Res.drawable.cachedMediaConnectLightIcon else Res.drawable.cachedMediaConnectDarkIcon
                        } else {
                            if (isHeaderCollapsed) Res.drawable.mainMediaNoConnectLight else Res.drawable.main_media_no_connect_dark_big
                        }
                    }
                    Image(
                        painter = painterResource(connectIcon),
                        contentDescription = "Connect",
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }

            // This effect emits no layout, so it leaves the Row's arrangement unchanged; it logs
            // the search-box impression once per composition entry.
            LaunchedEffect(Unit) {
                DataReport.event("36BFEE1B47", mapOf(
                    "position" to "搜索框",
                    "source" to "影视投屏"
                ))
            }

            // 3️⃣ 搜索框：高36, 圆角40, 内边距左右16
            SearchBarHotWordsMarquee(
                hotWords = uiState.hotWords,
                onHotWordClick = { hotWord ->
                    onClick(HomeEvent.OnSearch())
                    DataReport.event("3E54023342", mapOf(
                        "position" to "搜索框",
                        "source" to "影视投屏"
                    ))
                },
                modifier = Modifier
                    .weight(1f)
                    .height(36.dp)
                    .clip(RoundedCornerShape(40.dp))
                    .background(color = Color.White)
                    .padding(horizontal = 16.dp)
            )

            // 4️⃣ 扫描：48×48
            Box(
                modifier = Modifier.size(48.dp).noEffectClickable {
                    // Scan navigation waits for the camera permission result. A denial calls
                    // nothing and leaves the user on this screen.
                    PlatformPermission(null).requestCameraPermission(
                        object : PermissionCallback {
                            override fun onPermissionResult(granted: Boolean) {
                                if (granted) onClick(HomeEvent.OnScan)
                            }
                        }
                    )
                },
                contentAlignment = Alignment.Center
            ) {
                LaunchedEffect(Unit) {
                    DataReport.event("36BFEE1B47", mapOf(
                        "position" to "扫码",
                        "source" to "影视投屏"
                    ))
                }
                // The scan icon follows the same light-over-banner rule as the connect icon.
                val scanIcon = remember(isHeaderCollapsed) {
                    if (isHeaderCollapsed) Res.drawable.mainMediaNewScanLight else Res.drawable.mainMediaNewScanDark
                }
                Image(
                    painter = painterResource(scanIcon),
                    contentDescription = "Scan",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }

        // TV 连接提示卡片（未连接 TV 时显示）
        if (!uiState.isConnectedTV && uiState.showTVConnectTip) {
            // The tip card shows only while no TV is connected and the state's tip flag is set. It
            // sits 100dp above the bottom system bar inset, and closing it goes through the view
            // model.
            TvConnectTipView(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .systemBarsPadding()
                    .padding(bottom = 100.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                onShown = {DataReport.event("36BFEE1B47", mapOf(
                    "position" to "设备连接-悬浮窗",
                    "source" to "影视投屏"
                ))},
                onConnectClick = {
                    manager.showDiscoverDeviceSheet("影视投屏")
                    DataReport.event("3E54023342", mapOf(
                        "position" to "设备连接-悬浮窗",
                        "source" to "影视投屏"
                    ))
                },
                onCloseClick = { viewModel.hideTVConnectTip() }
            )
        }
    }


    // 百度网盘登录弹框
    if (uiState.showBaiduDiskDialog) {
        // Confirming stores the first-auth flag before hiding the dialog and sending the login
        // event, and cancelling or dismissing only hides it.
        AlertDialog(
            onDismissRequest = { viewModel.hideBaiduDiskDialog() },
            confirmButton = {
                TextButton(onClick = {
                    // 保存已完成首次授权的标志
                    SettingsUtils.saveBoolean("is_first_auth_baidu", true)
                    viewModel.hideBaiduDiskDialog()
                    onClick(BaiduDiskEvent.OnBaiduLogin)
                }) {
                    Text("去登录")
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.hideBaiduDiskDialog() }) {
                    Text("取消")
                }
            },
            title = {
                Text("授权百度网盘账号")
            },
            text = {
                Text("百度网盘账号暂未授权，请授权登录后选择网盘文件进行投屏播放")
            },
        )
    }
    // </editor-fold>
}

/**
 * Sends one Hyp report for an item: page and floor fields come from the resource, element fields
 * from the item, and actionType tells a click from an exposure.
 */
private fun reportHypHomeGame(
    resource: HypResourceUiModel,
    item: HypResourceItemUiModel,
    actionType: String,
) {
    // The position uses indexOf, which relies on equals. Equal items all report the first match's
    // position, and an item not in the list gives -1 + 1, which is "0".
    HypSdkManager.report(
        HypReportEvent(
            pageCode = resource.pageCode,
            pageName = resource.pageName,
            floorId = resource.floorId,
            floorName = resource.floorName,
            elementType = item.elementType,
            elementName = item.elementName,
            contentId = item.eleValue,
            // The item's place in the floor, counted from 1.
            elementPosition = (resource.items.indexOf(item) + 1).toString(),
            actionType = actionType,
        )
    )
}
