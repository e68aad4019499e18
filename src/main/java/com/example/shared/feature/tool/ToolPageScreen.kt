/*
 * Builds the home tool screen. The top section is a banner carousel with a tinted backdrop, or an
 * empty spacer when there are no banners. Below it is a grid of up to seven tools plus a "more"
 * entry, and an optional banner ad. A top bar floats over all of this with the connect, search and
 * scan controls. ToolPageScreen collects the view model's flows and routes every tap through the
 * single onClick(Event) callback, or through an overlay or the Baidu auth dialog. The vertical
 * scroll offset, compared with the measured header height, drives the top bar's opacity, its icon
 * variants and the status bar icon colour. Analytics events are sent through DataReport when
 * elements first compose and when they are tapped.
 */
package com.example.shared.feature.tool

import com.example.shared.feature.advertisement.model.AdSlotType
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


import coil3.compose.AsyncImage

import com.example.shared.common.config.colorBlack
import com.example.shared.common.config.colorWhite
import com.example.shared.common.config.color333333
import com.example.shared.deeplink.AppDeeplink
import com.example.shared.feature.advertisement.ADManager
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskEvent
import com.example.shared.feature.home.components.SearchBarHotWordsMarquee
import com.example.shared.feature.home.navigraph.HomeEvent
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.overlay.TvConnectTipView
import com.example.shared.feature.tool.domain.ToolsFunctionData
import com.example.shared.feature.tool.domain.ToolsGroupData
import com.example.shared.feature.tool.model.ToolPageViewModel
import com.example.shared.feature.tool.model.ToolsFunctionNavigation
import com.example.shared.feature.tool.model.ToolsNavigationResult
import com.example.shared.feature.tool.navigraph.ToolEvent
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.SettingsUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.PlatformBannerAdWidget
import com.example.shared.platform.PlatformPermission
import com.example.shared.platform.SetStatusBarDarkIcons
import com.example.shared.platform.handleLink
import com.example.shared.platform.platformIsIOS

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.mainMediaNewScanDark
import cn.evvitra.ad.inland.resources.mainMediaNewScanLight
import cn.evvitra.ad.inland.resources.mainMediaNoConnectDarkBig
import cn.evvitra.ad.inland.resources.mainMediaNoConnectLight
import cn.evvitra.ad.inland.resources.mediaConnectDarkIcon
import cn.evvitra.ad.inland.resources.mediaConnectLightIcon
import cn.evvitra.ad.inland.resources.sectionHeaderBg
import cn.evvitra.ad.inland.resources.tcastCommonlyUsedTitle
import cn.evvitra.ad.inland.resources.tcastDefaultImageHome
import cn.evvitra.ad.inland.resources.tcastFreeNoticeContent
import cn.evvitra.ad.inland.resources.tcastFuctionMoreIcon

// ==================== UI 组件 ====================

/**
 * 功能网格项（无点击效果）
 */
@Composable
fun GridFunctionItem(item: ToolsFunctionData, function: (ToolsFunctionData) -> Unit) {
    // One white rounded cell of the tool grid: the icon sits on the left and the name on the
    // right. Tapping anywhere in the row passes this item back to the caller's callback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(16.dp)
            )
            .noEffectClickable {
                function(item)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically

    ) {
        Box(
            modifier = Modifier.padding(start = 17.dp).padding(vertical = 17.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The same default drawable is used as placeholder and error image, so a missing or
            // failing icon URL still shows a 38dp image.
            AsyncImage(
                model = item.icon,
                contentDescription = item.functionName,
                modifier = Modifier.size(38.dp),
                placeholder = painterResource(Res.drawable.tcastDefaultImageHome),
                error = painterResource(Res.drawable.tcastDefaultImageHome),
                contentScale = ContentScale.Inside
            )
        }
        // A null function name renders as empty text, so the icon keeps its position and the cell
        // is not dropped.
        Text(
            text = item.functionName ?: "",
            modifier = Modifier.padding(start = 12.dp),
            color = color333333,
            fontSize = 14.sp
        )
    }
}

/**
 * Flattens every group's tools into one list and trims it for the platform and for size. It lays
 * the result out in a two-column grid with a fixed height, followed by a trailing "more" cell.
 * Taps on real tools and on the "more" cell all go to the same callback.
 */
@Composable
private fun ToolPageItem(
    toolConfigMap: Map<String, ToolsGroupData>,
    function: (ToolsFunctionData) -> Unit
) {
    // Groups are read in the map's iteration order. A group whose function list is null adds
    // nothing.
    val list = mutableListOf<ToolsFunctionData>()
    toolConfigMap.values.forEach {
        list.addAll(it.function ?: emptyList())
    }
    // On iOS, tools with style 206 are dropped before the cap is applied. This means another tool
    // can take its place among the seven.
    val noHistory = if (platformIsIOS()) list.filter { it.style != 206 } else list
    // At most seven tools are shown, so the grid holds at most eight cells once "more" is added.
    val shownTools = if (noHistory.count() > 7) {
        noHistory.take(7)
    } else {
        noHistory
    }
    // This synthetic entry is handed to the callback when "more" is tapped. ToolPageScreen's
    // callback sends style 666 to the more-tools event.
    val more = ToolsFunctionData("666", "更多功能")

// 计算网格高度
    val itemHeight = 72.dp
    val spacing = 8.dp
    val columns = 2
    // This is a ceiling division over the tools plus the extra "more" cell. For example, 7 tools
    // give (7+1+1)/2 = 4 rows, and 0 tools still give 1 row.
    val rows = (shownTools.size + 1 + columns - 1) / columns

    // The two 16dp terms match the padding applied inside the fixed height, and each gap between
    // rows is 8dp. For example, 4 rows give 32 + 4×72 + 3×8 = 344dp, and 1 row gives 104dp.
    val gridHeight = (16.dp + 16.dp + // 内边距
            (itemHeight * rows) +   // 项目高度
            (spacing * (rows - 1))) // 间距

    // The grid sits inside the screen's verticalScroll Column, where a lazy grid needs a bounded
    // height. That is why the computed height is set explicitly here.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier
            .fillMaxWidth()
            .height(gridHeight)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each tool's style is used as its item key, and lazy grid keys must be unique. The
        // flattened list therefore must not contain two tools with the same style.
        items(
            items = shownTools,
            key = { it.style },
            contentType = { "func" }
        ) { item ->
            GridFunctionItem(item, function)
        }
        item(
            key = "more_entrance",
            contentType = "more"
        ) {
            // Sends the "more" exposure report when this cell enters composition.
            LaunchedEffect(Unit) {
                ToolPageItemMoreReport()
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .noEffectClickable {
                        // The synthetic entry goes through the same callback as real tools, and
                        // then the click report is sent.
                        function(more)
                        DataReport.event(
                            "3E54023342",
                            mapOf("position" to "更多","source" to "首页")
                        )
                    },
                verticalAlignment = Alignment.CenterVertically

            ) {
                Box(
                    modifier = Modifier.padding(start = 17.dp).padding(vertical = 17.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(Res.drawable.tcastFuctionMoreIcon),
                        contentDescription = null,
                        modifier = Modifier.size(38.dp),
                        contentScale = ContentScale.Inside
                    )
                }
                Text(
                    text = "更多",
                    modifier = Modifier.padding(start = 12.dp),
                    color = color333333,
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * 工具页
 */
@Composable
fun ToolPageScreen(
    viewModel: ToolPageViewModel,
    onClick: (Event) -> Unit
) {
    val overlayManager = LocalOverlayManager.current
    // Each collectAsState read subscribes this composable, so a new config map, new hot words or a
    // new banner list triggers recomposition.
    val toolConfigMap by viewModel.toolConfigMap.collectAsState()
    val hotWords by viewModel.hotWords.collectAsState()
    val selectionBanners by viewModel.selectionBanners.collectAsState()
    // Holds the backdrop data that the banner carousel reports for its current page. It starts as
    // ImmerseData.Empty until the carousel supplies a value.
    var currentImmersiveData by remember { mutableStateOf(ImmerseData.Empty) }
    // Set when navigation asks for Baidu authorization. It is cleared by confirm, by cancel or by
    // dismissing the dialog.
    var showDialog by remember { mutableStateOf(false) }
    // Set to false when the ad widget reports a dismiss. It stays false for as long as this screen
    // remains in composition.
    var showAdWidget by remember { mutableStateOf(true) }

    val adViewModel = koinInject<ADManager>()
    // 缓存横幅广告是否可展示的结果
    val isRestricted = remember {
        // Evaluated once per composition lifetime. A later change in what the ad manager would
        // answer does not show or hide the ad until the screen is recreated.
        adViewModel.canShowBannerAD()
    }

    // The status bar height is added to the header spacer and to the content's bottom padding, so
    // content lines up below the 44dp top bar.
    val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val density = LocalDensity.current // 获取当前 Density 实例
    val scrollState = rememberScrollState()

    // 使用 remember 存储头部横幅区域的高度
    val topBarHeight = remember { mutableStateOf(0.dp) }
    // Both derived states are keyed on this flag, so they are rebuilt when the banner list
    // switches between empty and non-empty.
    val hasBanners = selectionBanners.isNotEmpty()
    // 计算滚动进度
    val scrollProgress by remember(hasBanners, density) {
        // Gives the fraction of the header scrolled away. For example, a 300dp header at density 3
        // is 900px, so a 450px scroll gives 0.5. The value is clamped to 0..1.
        derivedStateOf {
            if (hasBanners && topBarHeight.value > 0.dp) {
                val topBarHeightPx = with(density) { topBarHeight.value.toPx() }
                (scrollState.value / topBarHeightPx).coerceIn(0f, 1f)
            } else {
                // With no banners, or before the header has been measured (height 0), the bar is
                // treated as fully collapsed. It is then opaque and uses the dark icons.
                1f
            }
        }
    }
    // 判断滚动进度决定顶部栏图标样式
    val shouldTransitionToCollapsed by remember(hasBanners) {
        // True only while banners exist and less than half of the header has scrolled away. In
        // that state the light icons and the light status bar icons are used.
        derivedStateOf {
            hasBanners && scrollProgress < 0.5f
        }
    }
    // 是否已连接电视
    val isConnectedTV = viewModel.isConnectedTV
    // 状态栏图标：shouldTransitionToCollapsed 时为白色，否则为深色
    SetStatusBarDarkIcons(darkIcons = !shouldTransitionToCollapsed)
    // Collects deeplink parameters for as long as the screen is composed. Each value goes to a new
    // collector that can forward events through onClick.
    LaunchedEffect(Unit) {
        AppDeeplink.lastParamsFlow.collect {
            try {
                ToolPageScreenCollector<Unit>(onClick).emit(it)
            } catch (e: Exception) {
                // The exception is caught inside the collect lambda, so one failing deeplink is
                // logged and later values are still collected.
                e.printStackTrace()
            }
        }
    }
    // Runs once when the screen enters composition. It refreshes the user info and then sends the
    // tab view report.
    LaunchedEffect(Unit) {
        UserSessionManager.refreshUserInfo()
        DataReport.event(
            "39CBF34ADF",
            mapOf("tabName" to "首页")
        )
    }
    // Layers the scrolling content, the floating top bar and the TV tip in one Box. Later children
    // are drawn over earlier ones.
    Box(
        modifier = Modifier.fillMaxSize().background(color = Color(0xFFF5F8FB)),
        contentAlignment = Alignment.TopStart
    ) {
        // 内容区域
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 55.dp + topPadding)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Measures the header each time it is laid out. This stored height is the denominator
            // of scrollProgress.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .onGloballyPositioned { coordinates ->
                        // 获取组件高度并转换为 Dp
                        topBarHeight.value =
                            with(density) {
                                coordinates.size.height.toDp()
                            }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // With banners, the header is the backdrop plus the carousel. Without them, it is
                // a spacer of the same top height, so the tool card starts below the bar either
                // way.
                if (hasBanners) {
                    // 首页精选Banner曝光上报
                    LaunchedEffect(Unit) {
                        // Keyed on Unit, so it runs when banners first appear, not each time the
                        // list changes while it is non-empty. It reports section exposure and then
                        // first-banner exposure. The url and bannerId fields are added only when
                        // they are non-empty.
                        val firstBanner = selectionBanners.firstOrNull()
                        DataReport.event(
                            "36BFEE1B47",
                            mapOf("position" to "banner","source" to "首页")
                        )
                        firstBanner?.let { banner ->
                            DataReport.event(
                                "3B7A821BDB",
                                buildMap {
                                    put("position", "banner")
                                    put("source", "首页")
                                    if (!banner.url.isNullOrEmpty()) put("url", banner.url)
                                    if (!banner.id.isNullOrEmpty()) put("bannerId", banner.id)
                                }
                            )
                        }
                    }
                    // The backdrop is sized to the Box, which takes its size from the Column of
                    // spacer and carousel beside it.
                    ImmersiveWidget(
                        currentImmersiveData,
                        modifier = Modifier.matchParentSize()// 背景横幅使用 matchParentSize 占据父容器
                    )
                    // 将 AutoScrollBanner 放在 Column 中
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Pushes the carousel below the status bar and the 44dp top bar, leaving a
                        // 10dp gap.
                        Spacer(modifier = Modifier.height(topPadding + 54.dp))
                        // The carousel pushes backdrop data, average colours and page changes up
                        // through these callbacks. Navigation for a tapped banner is decided below
                        // from the banner's type.
                        AutoScrollBannerComponent(
                            modifier = Modifier,
                            banners = selectionBanners,
                            updateImmerseColor = { newData ->
                                // 只有当数据真正变化时才更新，避免重复触发
                                if (newData != currentImmersiveData) {
                                    // Only a changed value is written back.
                                    currentImmersiveData = newData
                                }
                            },
                            onAverageColorResolved = { targetBanner, targetColor ->
                                viewModel.onAverageColorResolved(
                                    targetBanner,
                                    targetColor
                                )
                            },
                            onClick = { item ->
                                when (item.type) {
                                    // Type 1 opens a detail page. The banner is skipped when
                                    // sourceId is null, and sourceId is parsed with toInt, so it
                                    // must hold a decimal integer.
                                    1 -> {
                                        item.sourceId?.let {
                                            onClick(HomeEvent.OnDetail(it.toInt(), item.vid ?: "", ""))
                                        }
                                    }

                                    // Type 49 needs a non-empty url. Material type 4 hands the url
                                    // to handleLink. Any other material type opens it in the
                                    // in-app web view, using the title (or empty text) as its
                                    // title.
                                    49 -> {
                                        if (!item.url.isNullOrEmpty()) {
                                            if (item.materialType != 4) {
                                                onClick(HomeEvent.OnWebView(item.title ?: "", item.url))
                                            } else {
                                                handleLink(item.url)
                                            }
                                        }
                                    }
                                }

                                // 首页精选Banner点击上报
                                DataReport.event(
                                    "3E54023342",
                                    buildMap {
                                        // Both click reports below are sent for every banner tap,
                                        // including types that navigate nowhere.
                                        put("position", "banner")
                                        put("source", "首页")
                                        if (!item.url.isNullOrEmpty()) put("url", item.url)
                                        if (!item.id.isNullOrEmpty()) put("bannerId", item.id)
                                    }
                                )

                                // Banner点击上报
                                DataReport.event(
                                    "3D3FBBC43E",
                                    buildMap {
                                        put("source", "首页")
                                        if (!item.url.isNullOrEmpty()) put("url", item.url)
                                        if (!item.id.isNullOrEmpty()) put("bannerId", item.id)
                                    }
                                )
                            },
                            source = "首页",
                            onPageChanged = { banner ->
                                // 首页精选Banner曝光上报
                                DataReport.event(
                                    "3B7A821BDB",
                                    buildMap {
                                        // Per-page exposure report. Unlike the first-banner
                                        // report, it carries no "position" field.
                                        put("source", "首页")
                                        if (!banner.url.isNullOrEmpty()) put("url", banner.url)
                                        if (!banner.id.isNullOrEmpty()) put("bannerId", banner.id)
                                    }
                                )
                            }
                        )
                    }
                } else {
                    // 没有 Banner 时的占位
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(topPadding + 54.dp)
                    )
                }
            }
            // The content card has rounded top corners and a white-to-background gradient that
            // ends 80dp down, after which the plain background colour continues.
            Column(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(colorWhite, Color(0xFFF5F8FB)),
                            endY = with(density) { 80.dp.toPx() }
                        ),
                        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The background image is bottom-aligned under the section title within the same
                // Box.
                Box(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(Res.drawable.sectionHeaderBg),
                        contentDescription = "Section_BG",
                        modifier = Modifier.align(Alignment.BottomCenter),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = stringResource(Res.string.tcastCommonlyUsedTitle),
                        color = colorBlack,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 16.sp
                    )
                }
                // Routes each grid tap to an event, an overlay or the Baidu auth dialog.
                ToolPageItem(
                    toolConfigMap,
                    function = {
                        if (it.style == 666) {
                            // This matches the synthetic "more" entry and bypasses
                            // ToolsFunctionNavigation.
                            onClick(ToolEvent.OnToolMore)
                        } else {
                            // Authorization counts as needed until the dialog's confirm button
                            // stores true under this key.
                            val isFirst =
                                SettingsUtils.getBoolean("is_first_auth_baidu", false).not()
                            // fromStyle decides among a direct navigation, a request for the auth
                            // dialog, or nothing.
                            when (val result = ToolsFunctionNavigation.fromStyle(
                                style = it.style,
                                needBaiduAuth = isFirst,
                                source = "首页"
                            )) {
                                is ToolsNavigationResult.Navigate -> {
                                    // APK push is the only event gated on a TV connection. Without
                                    // a connection, a no-connect dialog is shown instead.
                                    if (result.event is ToolEvent.OnAPKPush) {
                                        if (!viewModel.isConnectedTV) {
                                            overlayManager.showNoConnectDialog()
                                            // Returns from the tap lambda only, so no event is
                                            // sent.
                                            return@ToolPageItem
                                        } else onClick(result.event)
                                    } else onClick(result.event)
                                }

                                is ToolsNavigationResult.ShowBaiduAuthDialog -> {
                                    // The actual navigation for this tap is dropped. The dialog's
                                    // confirm button then sends the Baidu login event.
                                    showDialog = true
                                }

                                is ToolsNavigationResult.NoOp -> {
                                }
                            }
                        }
                    }
                )

                // 广告位
                if (showAdWidget && isRestricted) {
                    // The ad and its 10dp spacers appear only when the cached ad check is true and
                    // the widget has not been dismissed.
                    Spacer(modifier = Modifier.height(10.dp))
                    PlatformBannerAdWidget(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(100.dp)
                            .padding(horizontal = 16.dp),
                        type = AdSlotType.BANNER,
                        onDismiss = {
                            showAdWidget = false
                        }
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }

        // 顶部栏
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .background(color = Color(0xFFF5F8FB).copy(alpha = scrollProgress))
                .statusBarsPadding()
                .fillMaxWidth()
                .height(44.dp)
                .padding(start = 0.dp, end = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The top bar is aligned over the scrolling content. Its background alpha follows
            // scrollProgress, and statusBarsPadding adds the status bar height above its 44dp row.
            // The connect button opens the device discovery sheet and sends a click report.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .noEffectClickable {
                        overlayManager.showDiscoverDeviceSheet(discoverSource = "首页")
                        DataReport.event("3E54023342",
                            mapOf("position" to "设备连接-顶栏固定位","source" to "首页"))
                    },
                contentAlignment = Alignment.Center
            ) {
                LaunchedEffect(Unit) {
                    DataReport.event("36BFEE1B47",
                        mapOf("position" to "设备连接-顶栏固定位","source" to "首页"))
                }
                // Picks one of four icons: connected or not, combined with light (collapsed over
                // the banner) or dark. The choice is recomputed only when one of the two keys
                // changes.
                val topBarIconPainter = painterResource(
                    remember(isConnectedTV, shouldTransitionToCollapsed) {
                        if (viewModel.isConnectedTV) {
                            if (shouldTransitionToCollapsed) Res.drawable.mediaConnectLightIcon else Res.drawable.mediaConnectDarkIcon
                        } else {
                            if (shouldTransitionToCollapsed) Res.drawable.mainMediaNoConnectLight else Res.drawable.mainMediaNoConnectDarkBig
                        }
                    }
                )
                Image(
                    painter = topBarIconPainter,
                    contentDescription = "Connect",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit
                )
            }
            // Any hot word tap opens search with no query. The tapped word is ignored.
            SearchBarHotWordsMarquee(
                hotWords = hotWords,
                onHotWordClick = { _ ->
                    onClick(HomeEvent.OnSearch())
                    DataReport.event("3E54023342",
                        mapOf("position" to "搜索框","source" to "首页"))
                },
                modifier = Modifier
                    .weight(1f)
                    .height(36.dp)
                    .clip(RoundedCornerShape(40.dp))
                    .background(color = Color.White)
                    .padding(horizontal = 16.dp),
            )
            // Search box exposure report, sent once when the bar enters composition.
            LaunchedEffect(Unit) {
                DataReport.event("36BFEE1B47",
                    mapOf("position" to "搜索框","source" to "首页"))
            }
            Box(
                modifier = Modifier.size(48.dp).noEffectClickable {
                    // Requests camera permission. The callback holds onClick so that the scan flow
                    // can continue through the same event route.
                    PlatformPermission(null).requestCameraPermission(
                        ToolPageScreenPermissionCallback(onClick)
                    )
                },
                contentAlignment = Alignment.Center
            ) {
                LaunchedEffect(Unit) {
                    // 扫码上报
                    DataReport.event("36BFEE1B47", mapOf("position" to "扫码","source" to "首页"))
                }
                Image(
                    painter = painterResource(
                        remember(shouldTransitionToCollapsed) {
                            if (shouldTransitionToCollapsed) Res.drawable.mainMediaNewScanLight else Res.drawable.mainMediaNewScanDark
                        }
                    ),
                    contentDescription = "Scan",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }

        // 悬浮 TV 连接提示（仅未连接时显示）
        if (!viewModel.isConnectedTV && viewModel.showTVConnectTip) {
            // Floats 100dp above the system bars and only while no TV is connected and the view
            // model allows the tip. Closing it is delegated to the view model.
            TvConnectTipView(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .systemBarsPadding()
                    .padding(bottom = 100.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                onShown = {
                    DataReport.event(
                        "36BFEE1B47",
                        mapOf("position" to "设备连接-悬浮窗","source" to "首页")
                    )
                },
                onConnectClick = {
                    overlayManager.showDiscoverDeviceSheet(discoverSource = "首页")
                    DataReport.event(
                        "3E54023342",
                        mapOf("position" to "设备连接-悬浮窗","source" to "首页")
                    )
                },
                onCloseClick = {
                    viewModel.hideTVConnectTip()
                }
            )
        }
    }

    if (showDialog) {
        // Sits outside the root Box and opens only after a tool asked for Baidu authorization.
        // Confirm stores the flag before navigating to login, so later taps skip the dialog.
        // Cancel and dismiss leave the flag unset, so the dialog can appear again on the next tap.
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    SettingsUtils.saveBoolean("is_first_auth_baidu", true)
                    showDialog = false
                    onClick(BaiduDiskEvent.OnBaiduLogin)
                }) {
                    Text("确定")
                }
            },
            dismissButton = {
                TextButton(onClick = { showDialog = false }) {
                    Text("取消")
                }
            },
            title = { Text("提示") },
            text = {
                Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                    // The notice text scrolls inside the dialog, so long content stays reachable.
                    Text(
                        text = stringResource(Res.string.tcastFreeNoticeContent),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        )
    }
}
