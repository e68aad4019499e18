/*
 * Builds an app detail page that asks the view model for a package's details when it first
 * appears, collects the `appDetail` state flow, and hands parts of that one nullable detail object
 * to the section composables: header, screenshot pager, info rows, description and a row of
 * related apps. Each section falls back to empty text, a zero size or a default rating, so the
 * page lays out before the data arrives. A bottom install bar installs or opens the app on the
 * connected TV through the view model, and keeps its progress in local state keyed by the package
 * shown. Tapping a related app requests that package, which replaces the shared state and reloads
 * the page in place.
 */
package com.example.shared.feature.toolMedia.appStore.pages

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarHalf
import androidx.compose.material.icons.rounded.StarOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.toolMedia.apkPush.InstallBottomViewCompose
import com.example.shared.feature.toolMedia.appStore.AppMediaViewModel
import com.example.shared.feature.toolMedia.appStore.bean.ApiRelatedAppInfo
import com.example.shared.feature.toolMedia.appStore.bean.AppDetailInfo
import com.example.shared.feature.toolMedia.appStore.bean.AppDetailPictureInfo
import com.example.shared.feature.toolMedia.appStore.bean.AppDetailTempItemInfo
import com.example.shared.feature.toolMedia.appStore.bean.RelatedItem
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.event.Event
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcastAppDetail
import cn.evvitra.ad.inland.resources.tcastDefaultImageHome

@Composable
fun AppBasicInfoSection(info: AppDetailInfo?) {
    // `baseInfo` is null both while `info` is null and when the detail has no base info, and every
    // field below then falls back, so the header shows an icon box with no image and blank text.
    val baseInfo = info?.baseInfo

    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 13.33.dp, vertical = 13.67.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // App图标
        Box(
            modifier = Modifier
                .size(63.dp)
                .clip(RoundedCornerShape(8.dp))
        ) {
            AsyncImage(
                model = baseInfo?.iconUrl,
                contentDescription = "应用图标",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        // App信息
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = baseInfo?.title ?: "",
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF333333)
            )
            // The size is printed as received, with " MB" appended; a missing size gives "0 MB".
            Text(
                text = "${baseInfo?.size ?: 0} MB",
                fontSize = 10.sp,
                color = Color(0xFF888888)
            )
            // A missing rank falls back to 5f, which draws five full stars rather than empty ones.
            RatingBar(rating = baseInfo?.rank ?: 5f, count = 5)
        }
    }
}

@Composable
fun AppDescriptionSection(info: AppDetailTempItemInfo?) {
    // The description comes from the detail's `baseInfo`; when it is null the title and spacing
    // still render above an empty text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 13.33.dp, vertical = 21.67.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle("应用介绍")
        Spacer(modifier = Modifier.height(17.dp))
        Text(
            text = info?.description ?: "",
            modifier = Modifier.fillMaxWidth().padding(end = 13.33.dp),
            fontSize = 13.33.sp,
            color = Color(0xFF666666),
            lineHeight = 20.sp
        )
    }
}

@Composable
fun AppDetailScreen(viewModel: AppMediaViewModel, packageName: String, onClick: (Event) -> Unit) {
    val manager = LocalOverlayManager.current
    val scrollState = rememberScrollState()
    // `state` stays null until the view model publishes a detail, and the screen recomposes on
    // every later emission, including reloads started from the related list.
    val state by viewModel.appDetail.collectAsState()

    // Keyed on Unit, this request runs once when the screen enters composition; a new
    // `packageName` argument on a later recomposition does not trigger another request, which is
    // why related-item taps call `requstAppDetail` directly.
    LaunchedEffect(Unit) {
        viewModel.requstAppDetail(packageName)
    }
    Column(
        modifier = Modifier.background(Color(0xFFF5F5F5))
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TCastTitleBar(stringResource(Res.string.tcastAppDetail), onBackClick = { onClick(Event.OnBack) })

        // `weight(1f)` gives the scrolling content only the height left after the title bar and
        // the install bar, so the install bar stays fixed below it.
        Column(
            modifier = Modifier.weight(1f)
                .verticalScroll(scrollState)
                .padding(bottom = 61.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppBasicInfoSection(info = state)
            AppScreenshotsSection(state?.picInfo)
            AppInfoDetailSection(state)
            AppDescriptionSection(state?.baseInfo)
            state?.apiRelatedAppInfo?.let {
                AppRelateList(it) {
                    // Here `it` is the tapped RelatedItem, because the inner lambda's parameter
                    // shadows the outer one. When the new detail arrives its
                    // `baseInfo.packageName` changes, which resets the remembered install progress
                    // and total to 0.
                    viewModel.requstAppDetail(it.packageName)
                }
            }
        }

        // These values are remembered across recompositions and are keyed to the package
        // shown. They start at 0 until the first install callback.
        var installProgress by remember(state?.baseInfo?.packageName) { mutableIntStateOf(0) }
        var installTotal by remember(state?.baseInfo?.packageName) { mutableIntStateOf(0) }
        // The bar gets the latest progress and total; its click handler checks the connection
        // first, then whether details have loaded, then whether to open or install.
        InstallBottomViewCompose(installProgress, installTotal) {
            // An empty device IP shows the device discovery sheet and does nothing else on this
            // tap.
            if (viewModel.currentConnectedDeviceDeviceIp.value.isEmpty()) {
                manager.showDiscoverDeviceSheet()
            } else {
                val info = state?.baseInfo
                // A tap made before the details load shows a "loading, please try again" toast and
                // returns without installing.
                if (info == null) {
                    KMPToastUtils.showToast("应用信息加载中，请稍后再试")
                    return@InstallBottomViewCompose
                }
                // When the last reported progress equals 11 the tap opens the app on the TV
                // instead of installing it; a null package name ends the tap with no action.
                if (installProgress == 11) {
                    val packageName = info.packageName ?: return@InstallBottomViewCompose
                    viewModel.openAppOnTV(packageName, info.title ?: "")
                } else {
                    // The callback's first argument is ignored; each call writes progress and
                    // total into state, so a callback of (_, 3, 10) redraws the bar with 3 and 10.
                    // The report event below is sent right after this call starts, at tap time, on
                    // every tap that takes this branch.
                    viewModel.installStoreApp(info) { _, progress, total ->
                        installProgress = progress
                        installTotal = total
                    }
                    // 数据埋点：应用详情页-安装
                    DataReport.event("3JK3K6FJZ2", mapOf("operation" to "安装", "position" to "4|电视应用管理-应用详情｜${info.title}"))
                }
            }
        }
    }
}

@Composable
fun AppInfoDetailSection(info: AppDetailInfo?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 13.33.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle("应用信息")
        Spacer(modifier = Modifier.height(17.dp))
        // 信息项
        AppInfoItems(info)
    }
}

@Composable
fun AppInfoItems(info: AppDetailInfo?) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The rows always appear in this order with 11dp gaps; missing fields show an empty value,
        // and a missing size shows "0MB".
        InfoRow("应用名称", info?.baseInfo?.title ?: "")
        Spacer(modifier = Modifier.height(11.dp))
        InfoRow("版本", info?.baseInfo?.versionName ?: "")
        Spacer(modifier = Modifier.height(11.dp))
        InfoRow("更新时间", info?.updateTime ?: "")
        Spacer(modifier = Modifier.height(11.dp))
        InfoRow("大小", "${info?.baseInfo?.size ?: 0}MB")
    }
}

@Composable
fun InfoRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The fixed 80dp label width lines up the value column across all rows; a full-width colon
        // is appended to the label.
        Text(
            text = "$label：",
            fontSize = 13.33.sp,
            color = Color(0xFF888888),
            modifier = Modifier.width(80.dp)
        )

        Spacer(modifier = Modifier.width(15.dp))

        Text(
            text = value,
            fontSize = 13.33.sp,
            color = Color(0xFF333333)
        )
    }
}

@Composable
fun AppRelateList(apps: ApiRelatedAppInfo, onItemClick: (RelatedItem) -> Unit) {
    val relatedItems = apps.relatedItems
    // No key is given, so items are tracked by position; each item passes its own RelatedItem up
    // through `onItemClick`.
    LazyRow {
        items(relatedItems) { item ->
            AppRelateItem(item, onItemClick)
        }
    }
}

@Composable
fun AppRelateItem(item: RelatedItem, onItemClick: (RelatedItem) -> Unit) {
    // `IntrinsicSize.Min` makes the column as narrow as its children allow, the 63.33dp icon and
    // the name capped at 63dp, so a long name is ellipsized rather than widening the item. Because
    // padding comes before `clickable`, the horizontal padding is not part of the tap area.
    Column(
        modifier = Modifier.width(IntrinsicSize.Min)
            .padding(horizontal = 13.33.dp)
            .background(color = Color.Transparent)
            .clickable { onItemClick(item) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The same default drawable is shown while the icon loads and when loading fails.
        AsyncImage(
            model = item.iconUrl,
            contentDescription = item.appName,
            modifier = Modifier.size(63.33.dp),
            placeholder = painterResource(Res.drawable.tcastDefaultImageHome),
            error = painterResource(Res.drawable.tcastDefaultImageHome),
            contentScale = ContentScale.Fit
        )

        Text(
            text = item.appName ?: "",
            fontSize = 13.sp,
            color = Color.Black,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.widthIn(max = 63.dp).padding(vertical = 5.dp)
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppScreenshotsSection(info: AppDetailPictureInfo?) {
    // A null `info` or null `urls` returns before anything is drawn, so the section takes no
    // space; an empty list still lays out the padded 166.67dp pager with zero pages.
    val images = info?.urls ?: return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 13.dp, vertical = 21.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The page count lambda reads `images.size`, so the pager has exactly one page per URL.
        val pagerState = rememberPagerState(pageCount = { images.size })

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .height(166.67.dp),
        ) { page ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 4.dp)
                    .clip(RoundedCornerShape(8.dp)),
            ) {
                // The description uses the zero-based page index, so the first screenshot is
                // labelled 0.
                AsyncImage(
                    model = images[page],
                    contentDescription = "应用截图 ${page}",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

@Composable
internal fun SectionTitle(title: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A 3dp by 15dp accent bar sits before the title, vertically centered with it.
        Box(
            modifier = Modifier
                .width(3.dp)
                .height(15.dp)
                .background(Color(0xFF1976D2))
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = title,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF333333)
        )
    }
}

/**
 * 评分组件
 * @param rating 评分数值
 * @param count 星星数量
 * @param color 星星颜色
 * @param starSize 星星大小
 */
@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    rating: Float = 0f,
    count: Int = 5,
    color: Color = Color(0xFFFFD700),
    starSize: Dp = 24.dp
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Star i is full when rating ≥ i, half when rating ≥ i − 0.5, otherwise an outline. For
        // rating 3.6 and count 5: stars 1–3 are full, star 4 is half (3.6 ≥ 3.5), and star 5 is an
        // outline. A count of 0 or less draws no stars.
        for (i in 1..count) {
            Icon(
                imageVector = when {
                    rating >= i -> Icons.Rounded.Star
                    rating >= i - 0.5f -> Icons.Rounded.StarHalf
                    else -> Icons.Rounded.StarOutline
                },
                contentDescription = null,
                modifier = Modifier.size(starSize),
                tint = color
            )
        }
    }
}
