/*
 * Renders the home page's content sections in Compose. Each StyleN composable takes a HomeDataBean
 * section or a single ListBean entry and lays its entries out as a grid, a horizontal row, a
 * single banner, or a large card followed by pairs. Section composables such as Style1, Style2,
 * Style5 and Style13 draw TitleRow first and then hand the body to Style10, Style20, Style2Item or
 * a LazyRow; Style1 and Style13 choose the body by the style of the first list entry. Cards marked
 * isNeedAd in Style10, Style11, Style20 and Style2Item show PlatformNativeAdWidget until its
 * dismiss callback flips a remembered flag, after which the regular card is drawn in the same
 * slot. Exposure events go through DataReport.event inside LaunchedEffect(Unit) blocks, so they
 * fire when a section or card enters composition rather than on every recomposition.
 */
package com.example.shared.feature.home.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.cachedRefreshIcon
import cn.evvitra.ad.inland.resources.tcastDefaultImage
import cn.evvitra.ad.inland.resources.tcastDefaultImageHome
import cn.evvitra.ad.inland.resources.tcastDefaultImageHorizontal
import cn.evvitra.ad.inland.resources.tcastIcArrowMore
import coil3.compose.AsyncImage
import com.example.shared.common.config.color333333
import com.example.shared.common.config.colorBlack
import com.example.shared.common.config.colorBlack45
import com.example.shared.common.config.colorF7F7FB
import com.example.shared.common.config.colorWhite
import com.example.shared.feature.home.domain.HomeDataBean
import com.example.shared.feature.home.domain.ListBean
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.PlatformNativeAdWidget
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource

/**
 * Vertical background gradients for Style23 and Style24: the first runs from colorF7F7FB down to
 * white and the second from white down to colorF7F7FB, so one is the mirror image of the other.
 */
internal val Style23BgBrush = Brush.verticalGradient(listOf(colorF7F7FB, colorWhite))
internal val Style24BgBrush = Brush.verticalGradient(listOf(colorWhite, colorF7F7FB))
/**
 * Runs from transparent at the top to half-transparent black at the bottom, and is drawn over a
 * poster underneath its white episode badge.
 */
internal val CardOverlayBrush = Brush.verticalGradient(listOf(Color.Transparent, Color(0x7F000000)))


/**
 * Section with a title row whose body is chosen by the style of the first list entry. Style 10
 * gives the three-column Style10 grid, style 20 gives the two-column Style20 grid, and any other
 * value shows only the title. onMoreClick is passed on as the ad-dismiss callback of whichever
 * grid is shown.
 */
@Composable
fun Style1(item: HomeDataBean, onItemClick: (ListBean) -> Unit, onMoreClick: () -> Unit = { }, onTitleClick: (HomeDataBean, StyleAction) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reports the exposure once per shown item
        LaunchedEffect(Unit) {
            // Because the effect is keyed on Unit, it runs when this section enters composition
            // and runs again only if the section leaves composition and comes back; recompositions
            // do not resend the events.
            DataReport.event("36BFEE1B47", mapOf("position" to "媒资专题_${item.title}", "source" to "影视投屏"))
            DataReport.event("36BFEE1B47", mapOf("position" to "${item.title}_更多", "source" to "影视投屏"))
        }
        // Title clicks report StyleAction.None here, while Style13 reports StyleAction.More for
        // the same row.
        TitleRow(item.title, item.rt) { onTitleClick(item, StyleAction.None) }
        // A null list is treated as empty, so list[0] is read only when at least one entry exists.
        val list = item.list.orEmpty()
        if (list.isNotEmpty()) {
            val firstStyle = list[0].style
            when (firstStyle) {
                10 -> Style10(item, onItemClick = onItemClick, onAdDismiss = onMoreClick)
                20 -> Style20(item, onItemClick = onItemClick, onMoreClick = onMoreClick)
            }
        }
    }
}

// ============================================================================================
// 卡片风格模板: style10
// ============================================================================================
val Style10OverlayBrush: Brush = Brush.verticalGradient(
    listOf(Color.Transparent, Color(0x99000000))
)

/**
 * Three-column grid of portrait posters (width to height 0.7) built from item.list. Each cell
 * shows either an ad widget or a clickable poster with a one-line title, and every cell's exposure
 * is reported once when it enters composition.
 */
@Composable
fun Style10(
    item: HomeDataBean,
    selected: Boolean = false,
    onItemClick: (ListBean) -> Unit,
    onAdDismiss: () -> Unit = {},
) {
    val items = item.list ?: emptyList()
    val columnsPerRow = 3
    // Rows are recomputed only when the list instance changes. For example, 7 entries chunk into
    // rows of 3, 3 and 1.
    val rows = remember(items) { items.chunked(columnsPerRow) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        rows.forEach { row ->

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                row.forEach { bean ->
                    val adDismissed = remember { mutableStateOf(false) }
                    // Every cell reports its exposure, ad cells included. A null title is sent as
                    // an empty position.
                    LaunchedEffect(Unit) {
                        DataReport.event(
                            "36BFEE1B47",
                            mapOf(
                                "position" to (bean.title ?: ""),
                                "source" to "影视投屏"
                            )
                        )
                    }
                    // weight(1f) gives each cell one third of the row width left after the 10dp
                    // gaps. The padding Spacers below use the same weight, so short rows keep that
                    // width.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        if (bean.isNeedAd && !adDismissed.value) {
                            // 广告卡片占据一个列槽位
                            PlatformNativeAdWidget(
                                imageModifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(0.7f)
                                    .clip(RoundedCornerShape(5.dp)),
                                titleStyle = TextStyle(
                                    color = color333333,
                                    fontSize = 14.sp
                                ),
                                titleModifier = Modifier.padding(top = 10.dp),
                                subtitleStyle = null,
                                subtitle = bean.adTopic
                            ) {
                                // Flipping the flag swaps this slot to the regular poster on the
                                // next recomposition. The caller is then told through onAdDismiss.
                                adDismissed.value = true
                                onAdDismiss()
                            }
                        } else {
                            Column(
                                modifier = Modifier.noEffectClickable { onItemClick(bean) },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                val title = bean.title
                                // Placeholder and error both use the same home default drawable,
                                // so a failed load looks the same as one still in progress.
                                val defaultImage = painterResource(Res.drawable.tcastDefaultImageHome)
                                val errImage = painterResource(Res.drawable.tcastDefaultImageHome)
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(0.7f)
                                        .clip(RoundedCornerShape(5.dp)),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    AsyncImage(
                                        model = bean.pictureUrl,
                                        contentDescription = title,
                                        modifier = Modifier.fillMaxSize(),

                                        placeholder = defaultImage,
                                        error = errImage,
                                        contentScale = ContentScale.Crop
                                    )
                                    // Only entries with a non-null setCount get the darkening
                                    // gradient and the bottom-end badge. The badge text is the
                                    // count followed by a fixed suffix.
                                    if (bean.setCount != null) {
                                        Box(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .background(Style10OverlayBrush)
                                        )
                                        Text(
                                            "${bean.setCount}集全",
                                            modifier = Modifier
                                                .align(Alignment.BottomEnd)
                                                .padding(4.dp),
                                            color = Color.White,
                                            fontSize = 10.sp
                                        )
                                    }
                                }
                                // The title is clipped to one line with an ellipsis, so a long
                                // title cannot make the cell taller than one text line below the
                                // poster.
                                Text(
                                    text = title ?: "",
                                    modifier = Modifier.padding(top = 10.dp),
                                    color = color333333,
                                    fontSize = 14.sp,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                }
                // 补齐空位
                repeat(columnsPerRow - row.size) {
                    // Fills the missing columns. A last row with 1 entry gets 2 Spacers, so its
                    // cell stays one third wide instead of stretching across the row.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Six evenly spaced stops: dark at the top, transparent through the middle, and darkest at the
 * bottom. An endY of positive infinity makes the gradient span the full height of the area it
 * fills.
 */
private val Style11OverlayBrush = Brush.verticalGradient(
    listOf(
        Color.Black.copy(alpha = 0.4f),
        Color.Black.copy(alpha = 0.15f),
        Color.Transparent,
        Color.Transparent,
        Color.Black.copy(alpha = 0.05f),
        Color.Black.copy(alpha = 0.6f)
    ),
    startY = 0f,
    endY = Float.POSITIVE_INFINITY
)

/**
 * Draws one 100dp-wide portrait card for a single entry. When the entry needs an ad, the ad widget
 * is shown instead; its dismiss callback flips the local flag and also calls onClick.
 */
@Composable
fun Style11(bean: ListBean, index: Int, onItemClick: (ListBean) -> Unit,onClick: () -> Unit={}) {
    // 添加状态管理来跟踪广告是否已经过了渲染阶段
    var isAdRenderPhaseCompleted by remember { mutableStateOf(false) }

    // 只有在需要广告且广告渲染阶段没有完成时才显示广告
    if (bean.isNeedAd && !isAdRenderPhaseCompleted) {
        // 显示广告
        PlatformNativeAdWidget(
            imageModifier = Modifier.width(100.dp).height(140.dp).clip(RoundedCornerShape(5.dp)),
            titleStyle = TextStyle(fontSize = 14.sp, color = Color(0xFF333333)),
            titleModifier = Modifier.padding(top = 6.dp),
            subtitleStyle = null,
            subtitle = bean.adTopic,
            onDismiss = {
                isAdRenderPhaseCompleted=true
                onClick()
            }
        )
    } else {
        // 正常的Portrait内容渲染
        LaunchedEffect(Unit) {
            // Exposure is reported only in the non-ad branch. An ad slot is therefore reported
            // only after it has switched to the regular card.
            DataReport.event(
                "36BFEE1B47",
                mapOf(
                    "position" to (bean.title ?: ""),
                    "source" to "影视投屏"
                )
            )
        }

        Column(
            modifier = Modifier.width(100.dp)
                .noEffectClickable { onItemClick(bean) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.width(100.dp)
                    .height(140.dp)
                    .clip(RoundedCornerShape(5.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                AsyncImage(
                    model = bean.pictureUrl,
                    contentDescription = bean.title,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painterResource(Res.drawable.tcastDefaultImageHome),
                    error = painterResource(Res.drawable.tcastDefaultImageHome),
                    contentScale = ContentScale.Crop
                )

                // The let body runs only for a non-null setCount, drawing the six-stop overlay and
                // the episode badge.
                bean.setCount?.let { setCount ->
                    // 使用 Box 覆盖整个海报，实现渐变效果
                    Box(
                        modifier = Modifier.fillMaxSize()
                            .background(Style11OverlayBrush)
                    )

                    Text(
                        text = "${setCount}集全",
                        modifier = Modifier.align(Alignment.BottomEnd)
                            .padding(4.dp),
                        color = Color.White,
                        fontSize = 10.sp
                    )
                }
            }

            // 剧名
            Text(
                text = bean.title ?: "",
                modifier = Modifier.padding(top = 6.dp),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Style13：影视投屏（换一批功能 + 电影数据）
 */
@Composable
fun Style13(
    item: HomeDataBean,
    onItemClick: (ListBean) -> Unit,
    onTitleClick: (HomeDataBean, StyleAction) -> Unit,
    fetchRenewal: suspend (templateId: String, count: Int) -> Result<HomeDataBean>
) {
    // The scope is tied to this composable, so a refresh still in flight is cancelled when Style13
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on item. When the caller passes a different section, both the refreshed copy and the
    // busy flag reset to the new input.
    var currentData by remember(item) { mutableStateOf(item) }
    var isRefreshing by remember(item) { mutableStateOf(false) }

    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The reports use the title of the original item, not of currentData, and run once per
        // entry into composition.
        LaunchedEffect(Unit) {
            DataReport.event(
                "36BFEE1B47",
                mapOf(
                    "position" to "媒资专题_${item.title}",
                    "source" to "影视投屏"
                )
            )
            DataReport.event(
                "36BFEE1B47",
                mapOf(
                    "position" to "${item.title}_更多",
                    "source" to "影视投屏"
                )
            )
        }
        // Title and rt come from currentData, so the row reflects the refreshed copy. Both this
        // row and the bottom button report StyleAction.More.
        TitleRow(
            title = currentData.title,
            rt = currentData.rt,
            onTitleClick = { onTitleClick(currentData, StyleAction.More) }
        )

        // 展示影视卡片（复用Style20或Style10的逻辑）
        val firstList = currentData.list?.firstOrNull()
        // The layout follows the first entry's style: 20 draws Style20 and 10 draws Style10. Any
        // other style, or an empty or null list, draws no cards. The positional true fills the
        // grids' second parameter.
        firstList?.let {
            when (it.style) {
                20 -> Style20(currentData, true, onItemClick)
                10 -> Style10(currentData, true, onItemClick)
            }

        }

        // 底部操作栏：换一批 + 更多精彩视频
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // 更多精彩视频按钮
            Row(
                Modifier
                    .weight(1f)
                    .height(35.dp)
                    .background(
                        color = Color(0x10666666),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .alpha(if (isRefreshing) 0.6f else 1f)
                    .noEffectClickable {
                        // Clicks are ignored while a refresh runs, which matches the 0.6 alpha
                        // applied to both buttons during that time.
                        if (isRefreshing) return@noEffectClickable
                        onTitleClick(currentData, StyleAction.More)
                    }
                    .padding(horizontal = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "更多精彩视频",
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Spacer(Modifier.width(4.dp))
                Image(
                    painter = painterResource(Res.drawable.tcastIcArrowMore),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
            }

            Spacer(Modifier.width(10.dp))

            // 换一批按钮
            Row(
                Modifier
                    .weight(1f)
                    .height(35.dp)
                    .background(
                        color = Color(0x10666666),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .alpha(if (isRefreshing) 0.6f else 1f)
                    .noEffectClickable(

                    ) {
                        // The guard and the flag set right after it stop a second tap from
                        // starting an overlapping request before the first one returns.
                        if (isRefreshing) return@noEffectClickable
                        isRefreshing = true

                        // A null renewalTemplateId is passed on as an empty string rather than
                        // skipping the call.
                        val styleId = currentData.renewalTemplateId.orEmpty()
                        // Style 20 requests 4 entries. Any other first style, or an empty list,
                        // requests 6.
                        val count = if (currentData.list?.firstOrNull()?.style == 20) 4 else 6
                        coroutineScope.launch {
                            // The Result is unwrapped with getOrNull, so a failed fetch, or a
                            // success whose list is null, leaves the current cards in place.
                            val renewalResult = fetchRenewal(styleId, count)
                            val data = renewalResult.getOrNull()?.list
                            data?.let {
                                val newList = it
                                // Only the list is replaced. Title, rt and renewalTemplateId keep
                                // their earlier values, so a second tap sends the same template id
                                // again.
                                currentData = currentData.copy(list = newList)
                            }
                            // The flag is cleared after any returned Result, failed or not, which
                            // re-enables both buttons.
                            isRefreshing = false
                        }
                    }
                    .padding(horizontal = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "换一批",
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Spacer(Modifier.width(4.dp))
                Image(
                    painter = painterResource(Res.drawable.cachedRefreshIcon),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
            }
        }
    }
}

/**
 * Section with a title row whose body is Style2Item. A null list shows only the title, and an
 * empty list also shows only the title, because Style2Item returns early.
 */
@Composable
fun Style2(
    item: HomeDataBean,
    onItemClick: (ListBean) -> Unit,
    onTitleClick: (HomeDataBean, StyleAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LaunchedEffect(Unit) {
            DataReport.event("36BFEE1B47", mapOf("position" to "媒资专题_${item.title}", "source" to "影视投屏"))
            DataReport.event("36BFEE1B47", mapOf("position" to "${item.title}_更多", "source" to "影视投屏"))
        }
        //标题
        TitleRow(
            item.title,
            item.rt
        ) { onTitleClick(item, StyleAction.None) }
        item.list?.let { Style2Item(it, onItemClick) }

    }
}

// Two-column card grid; an ad slot shows a native ad until its callback fires, then the item card.
@Composable
fun Style20(
    item: HomeDataBean,
    compact: Boolean = false,
    onItemClick: (ListBean) -> Unit,
    onMoreClick: () -> Unit = {},
) {
    // A null list gives an empty column with no rows.
    val list = item.list ?: emptyList()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.Start,
    ) {
        // Entries are paired into rows; for example, 5 entries give rows of 2, 2 and 1. The rows
        // are recomputed only when the list instance changes.
        val rows = remember(list) { list.chunked(2) }

        rows.forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = androidx.compose.ui.Alignment.Top,
            ) {
                // This lambda parameter shadows the section parameter of the same name, so item
                // below always means the ListBean of the current cell.
                rowItems.forEach { item ->
                    var isAdError by remember { mutableStateOf(false) }

                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = androidx.compose.ui.Alignment.TopStart,
                    ) {
                        val needPlayAd = item.isNeedAd && !isAdError
                        if (needPlayAd) {
                            // The ad image uses the same 17:10 ratio and 5dp corner clip as the
                            // regular card image.
                            PlatformNativeAdWidget(
                                imageModifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(17f / 10f)
                                    .clip(RoundedCornerShape(5.dp)),
                                titleStyle = TextStyle(
                                    color = color333333,
                                    fontSize = 14.sp,
                                ),
                                titleModifier = Modifier.padding(top = 10.dp),
                                subtitleStyle = null,
                                subtitle = item.adTopic,
                                onDismiss = {
                                    isAdError = true
                                    onMoreClick()
                                },
                            )
                        } else {
                            // Exposure is reported only for regular cards. An ad slot reports once
                            // it has fallen back to the card.
                            LaunchedEffect(Unit) {
                                DataReport.event(
                                    "36BFEE1B47",
                                    mapOf(
                                        "position" to (item.title ?: ""),
                                        "source" to "影视投屏",
                                    ),
                                )
                            }

                            Column(
                                modifier = Modifier.noEffectClickable {
                                    onItemClick(item)
                                },
                                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                                horizontalAlignment = androidx.compose.ui.Alignment.Start,
                            ) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(17f / 10f)
                                        .clip(RoundedCornerShape(5.dp)),
                                    contentAlignment = androidx.compose.ui.Alignment.TopStart,
                                ) {
                                    AsyncImage(
                                        model = item.pictureUrl,
                                        contentDescription = item.title,
                                        modifier = Modifier.fillMaxSize(),
                                        placeholder = painterResource(Res.drawable.tcastDefaultImage),
                                        error = painterResource(Res.drawable.tcastDefaultImage),
                                        contentScale = ContentScale.Crop,
                                    )

                                    // A non-null publishTime draws the darkening gradient and a
                                    // badge showing that value followed by a fixed suffix.
                                    if (item.publishTime != null) {
                                        Box(
                                            modifier = Modifier.fillMaxSize().background(Style20OverlayBrush)
                                        )
                                        Text(
                                            text = "${item.publishTime}期",
                                            modifier = Modifier
                                                .align(androidx.compose.ui.Alignment.BottomEnd)
                                                .padding(4.dp),
                                            color = Color.White,
                                            fontSize = 10.sp,
                                        )
                                    }

                                }
                                Text(
                                    text = item.title.orEmpty(),
                                    modifier = Modifier.padding(top = 10.dp),
                                    color = color333333,
                                    fontSize = 14.sp,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                                // A null sTitle still takes a line, rendered as empty text.
                                Text(
                                    text = item.sTitle.orEmpty(),
                                    color = colorBlack45,
                                    fontSize = 12.sp,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        }
                    }
                }
                // With one entry in the last row, a single Spacer keeps that card at half width.
                repeat(2 - rowItems.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Runs from transparent at the top to 40% black at the bottom, behind the publishTime badge in
 * Style20.
 */
private val Style20OverlayBrush: Brush = Brush.verticalGradient(
    listOf(Color.Transparent, Color.Black.copy(alpha = 0.4f))
)

/**
 * Fixed 155 by 90dp landscape card with a title and a subtitle. The whole column is clickable, and
 * its exposure is reported once each time it enters composition.
 */
@Composable
fun Style22(
    bean: ListBean,
    index: Int,
    onItemClick :(item: ListBean)->Unit
) {
    Column(
        modifier = Modifier
            .width(155.dp)
            .noEffectClickable {
                onItemClick.invoke(bean)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title is reported as an empty position.
        LaunchedEffect(Unit) {
            DataReport.event(
                "36BFEE1B47",
                mapOf(
                    "position" to (bean.title ?: ""),
                    "source" to "影视投屏"
                )
            )
        }
        Box(
            modifier = Modifier
                .width(155.dp)
                .height(90.dp)
                .clip(RoundedCornerShape(5.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            AsyncImage(
                model = bean.pictureUrl,
                contentDescription = bean.title,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(Res.drawable.tcastDefaultImageHorizontal),
                error = painterResource(Res.drawable.tcastDefaultImageHorizontal),
                contentScale = ContentScale.Crop
            )
            if (bean.setCount != null) {
                // Overlay plus episode-count badge in the bottom-end corner
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(CardOverlayBrush)
                )
                Text(
                    text = "${bean.setCount}集全",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(4.dp),
                    color = Color.White,
                    fontSize = 10.sp
                )
            }
        }
        Text(
            text = bean.title ?: "",
            modifier = Modifier.padding(top = 6.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // A null sTitle still produces an empty one-line Text, so cards with and without a
        // subtitle keep the same layout height.
        Text(
            text = bean.sTitle ?: "",
            color = Color(0x73000000),
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * 四列网格，数据按行分组
 */
@Composable
fun Style23(list: List<ListBean>, onItemClick: (ListBean) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Style23BgBrush, RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp))
            .padding(bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // For example, 10 entries give rows of 4, 4 and 2, and the last row is padded with 2
        // Spacers.
        val rows = remember(list) { list.chunked(4) }

        rows.forEach { rowList ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                rowList.forEach { item ->
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        // Each cell is a fixed 90dp-tall column with centred content, so every row
                        // has the same height.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(90.dp)
                                .noEffectClickable { onItemClick(item) },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            AsyncImage(
                                model = item.pictureUrl,
                                contentDescription = item.title,
                                modifier = Modifier.size(46.dp),
                                placeholder = painterResource(Res.drawable.tcastDefaultImage),
                                error = painterResource(Res.drawable.tcastDefaultImage)
                            )
                            // The title has no line limit, but the 90dp column height bounds the
                            // cell.
                            Text(text = item.title ?: "", color = color333333, fontSize = 12.sp)
                        }
                    }
                }
                // 补齐空占位
                val emptyCount = 4 - rowList.size
                // Keeps each cell at a quarter of the row width even in a short last row.
                repeat(emptyCount) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
    // This Spacer is emitted after the Column, so it is placed in the caller's layout rather than
    // inside the gradient background.
    Spacer(modifier = Modifier.height(10.dp))
}

/**
 * Horizontally scrolling single row of icon-and-title entries on a gradient with rounded top
 * corners. Items have no key, so the LazyRow tracks them by position.
 */
@Composable
fun Style24(list: List<ListBean>, onItemClick: (ListBean) -> Unit) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(Style24BgBrush, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .padding(top = 10.dp),
        contentPadding = PaddingValues(horizontal = 0.dp)
    ) {
        // Each entry is one clickable column with a 46dp image above a 12sp title.
        items(list) { item ->
            Column(
                modifier = Modifier.noEffectClickable { onItemClick(item) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AsyncImage(
                    model = item.pictureUrl,
                    contentDescription = item.title,
                    modifier = Modifier.size(46.dp)
                )
                Text(text = item.title ?: "", color = color333333, fontSize = 12.sp)
            }
        }
    }
}

// Shows the first item as a large card and the rest in rows of two; an ad slot
// falls back to the regular card once its ad fails to load.
@Composable
fun Style2Item(
    items: List<ListBean>,
    onItemClick: (ListBean) -> Unit
) {
    // An empty list emits nothing, not even the padded column.
    if (items.isEmpty()) return

    Column(modifier = Modifier.padding(horizontal = 15.dp)) {
        val firstItem = items[0]
        // The first entry is reported whether it renders as an ad or as the large card.
        LaunchedEffect(Unit) {
            DataReport.event("36BFEE1B47", mapOf(
                "position" to (firstItem.title ?: ""), "source" to "影视投屏"
            ))
        }
        // Set by the ad widget's callback. Once it is true, the large slot draws the regular card
        // for as long as this composable stays in composition.
        var isFailedCover by remember { mutableStateOf(false) }
        // Large item
        if (firstItem.isNeedAd && !isFailedCover) {
            PlatformNativeAdWidget(
                Modifier
                    .fillMaxWidth()
                    .height(190.dp)
                    .clip(RoundedCornerShape(5.dp)),
                TextStyle(color = Color(0xFF333333), fontSize = 14.sp),
                Modifier.padding(top = 10.dp),
                TextStyle(color = Color(0x73000000), fontSize = 12.sp),
                firstItem.adTopic
            ) {
                // This callback only flips the flag; unlike Style10 and Style20, no caller
                // callback is invoked.
                isFailedCover = true
            }
        }else{
            Column(
                modifier = Modifier.noEffectClickable { onItemClick(firstItem) }
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(190.dp)
                        .clip(RoundedCornerShape(5.dp))
                ) {
                    // The large card is 190dp tall at full width and crops the picture to fill it.
                    AsyncImage(
                        model = firstItem.pictureUrl, contentDescription = firstItem.title,
                        modifier = Modifier.fillMaxSize(),
                        placeholder = painterResource(Res.drawable.tcastDefaultImageHorizontal),
                        error = painterResource(Res.drawable.tcastDefaultImageHorizontal),
                        contentScale = ContentScale.Crop
                    )

                    // The overlay and badge appear only when setCount is non-null.
                    if (firstItem.setCount != null) {
                        Box(modifier = Modifier
                            .fillMaxSize()
                            .background(CardOverlayBrush))
                        Text(
                            text = "${firstItem.setCount}集全", color = Color.White, fontSize = 10.sp,
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(4.dp)
                        )
                    }
                }
                // The large-card title has no maxLines, so it can wrap, whereas the titles of the
                // paired cards below are limited to one line.
                Text(
                    text = firstItem.title ?: "", color = Color(0xFF333333),
                    fontSize = 14.sp, modifier = Modifier.padding(top = 10.dp)
                )
                Text(
                    text = firstItem.sTitle ?: "", color = Color(0x73000000), fontSize = 12.sp
                )
            }
        }

        Spacer(Modifier.height(15.dp))

        // drop(1) is remembered per list instance. A one-entry list leaves it empty, which skips
        // the paired rows entirely.
        val remainingItems = remember(items) { items.drop(1) }
        if (remainingItems.isNotEmpty()) {
            // For example, 5 entries leave 4 remaining, which gives two full rows of two.
            val chunkedItems = remember(remainingItems) { remainingItems.chunked(2) }

            Column(verticalArrangement = Arrangement.spacedBy(15.dp)) {
                chunkedItems.forEach { rowItems ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(15.dp),
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        rowItems.forEach { bean ->
                            LaunchedEffect(Unit) {
                                // Exposure for the paired cards is reported before the ad check,
                                // so ad slots are reported as well.
                                DataReport.event("36BFEE1B47", mapOf(
                                    "position" to (bean.title ?: ""), "source" to "影视投屏"
                                ))
                            }
                            // Remembered by position inside the nested loops, so each paired slot
                            // keeps its own fallback flag.
                            var isFailedCover2 by remember { mutableStateOf(false) }
                            Box(modifier = Modifier.weight(1f)) {
                                // The paired ad image uses the same 90dp height as the regular
                                // card, so swapping one for the other keeps the row height of the
                                // image area.
                                if (bean.isNeedAd && !isFailedCover2) {
                                    PlatformNativeAdWidget(
                                        Modifier
                                            .fillMaxWidth()
                                            .height(90.dp)
                                            .clip(RoundedCornerShape(5.dp)),
                                        TextStyle(color = Color(0xFF333333), fontSize = 14.sp),
                                        Modifier.padding(top = 10.dp),
                                        TextStyle(color = Color(0x73000000), fontSize = 12.sp),
                                        bean.adTopic
                                    ) {
                                        isFailedCover2 = true
                                    }
                                }else{
                                    Column(
                                        modifier = Modifier.noEffectClickable { onItemClick(bean) }
                                    ) {
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(90.dp)
                                                .clip(RoundedCornerShape(5.dp))
                                        ) {
                                            AsyncImage(
                                                model = bean.pictureUrl,
                                                contentDescription = bean.title,
                                                modifier = Modifier.fillMaxSize(),
                                                placeholder = painterResource(Res.drawable.tcastDefaultImageHorizontal),
                                                error = painterResource(Res.drawable.tcastDefaultImageHorizontal),
                                                contentScale = ContentScale.Crop
                                            )
                                            if (bean.setCount != null) {
                                                Box(
                                                    modifier = Modifier
                                                        .fillMaxSize()
                                                        .background(CardOverlayBrush)
                                                )

                                                Text(
                                                    text = "${bean.setCount}集全",
                                                    color = Color.White,
                                                    fontSize = 10.sp,
                                                    modifier = Modifier
                                                        .align(Alignment.BottomEnd)
                                                        .padding(4.dp)
                                                )
                                            }
                                        }
                                        Text(
                                            text = bean.title ?: "",
                                            color = Color(0xFF333333),
                                            fontSize = 14.sp,
                                            modifier = Modifier.padding(top = 10.dp),
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                        Text(
                                            text = bean.sTitle ?: "",
                                            color = Color(0x73000000),
                                            fontSize = 12.sp,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                    }
                                }

                            }
                        }
                        // 如果最后一行只有一个 Item，用 Spacer 补齐占位
                        repeat(2 - rowItems.size) {
                            // With 1 entry in the last row, one Spacer keeps the card at half
                            // width.
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fully transparent over the top tenth, then darkening towards nearly opaque black at the bottom,
 * behind the white title and subtitle.
 */
private val Style3OverlayBrush = Brush.verticalGradient(
    colorStops = arrayOf<Pair<Float, Color>>(
        0.0f to Color(0x00000000),
        0.10f to Color(0x00000000),
        1.0f to Color(0xF2000000)
    )
)




/**
 * Banner built from only the first entry. A null or empty list draws nothing.
 */
@Composable
fun Style3(item: HomeDataBean, onItemClick: (ListBean) -> Unit) {

    val list = item.list
//规则：取list集合的第一条数据
    if (!list.isNullOrEmpty()) {
        val bean = list.first()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            // Padding is applied before clip and clickable, so the 15dp side margins are neither
            // rounded nor part of the tap area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .height(180.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .noEffectClickable {
                        onItemClick.invoke(bean)
                    },
            ) {
                AsyncImage(
                    model = bean.pictureUrl,
                    contentDescription = bean.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(Res.drawable.tcastDefaultImageHorizontal),
                    error = painterResource(Res.drawable.tcastDefaultImageHorizontal)
                )

                // 底部黑色渐变层可读性
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Style3OverlayBrush)
                )

                // Title and subtitle are anchored to the bottom-start corner, over the darkest
                // part of the overlay.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(10.dp)
                ) {
                    Text(
                        text = bean.title ?: "",
                        color = Color.White,
                        fontSize = 14.sp
                    )
                    Text(
                        text = bean.sTitle ?: "",
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }

}

/**
 * Full-width 80dp banner image of the first entry. A null or empty list draws nothing.
 */
@Composable
fun Style4(
    item: HomeDataBean,
    onItemClick: (ListBean) -> Unit
) {
    val list = item.list
    //规则：取list集合的第一条数据
    if (!list.isNullOrEmpty()) {
        // Padding comes before clickable, so the 15dp margins on every side are outside the tap
        // area. A tap always passes the first entry.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 15.dp)
                .noEffectClickable(onClick = { onItemClick.invoke(list.first()) }),
            horizontalAlignment = Alignment.Start,
        ) {
            AsyncImage(
                model = list.first().pictureUrl,
                contentDescription = list.first().title,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .clip(RoundedCornerShape(5.dp)),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

// Home page composables: the style 5 card with its horizontally scrolling list,
// and the title row above it.

@Composable
internal fun Style5(
    item: HomeDataBean,
    onItemClick: (ListBean) -> Unit,
    onTitleClick: (HomeDataBean, StyleAction) -> Unit,
    onMoreClick: () -> Unit = {}
) {

    // Title row followed by a LazyRow with 15dp edge padding and 10dp gaps between items.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Runs once per entry of this section into composition. The events do not repeat as the
        // LazyRow below scrolls.
        LaunchedEffect(Unit) {
            DataReport.event(
                eventId = "36BFEE1B47",
                params = mapOf(
                    "position" to "媒资专题_${item.title}",
                    "source" to "影视投屏"
                )
            )
            // Same event id as the event above; only the position value tells the two apart.
            DataReport.event(
                eventId = "36BFEE1B47",
                params = mapOf(
                    "position" to "${item.title}_更多",
                    "source" to "影视投屏"
                )
            )
        }

        // Title clicks report StyleAction.None.
        TitleRow(item.title, item.rt) {
            onTitleClick(item, StyleAction.None)
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 15.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            val data = item.list ?: emptyList()
            // Keys must be unique within the row. An entry without an id falls back to its style
            // and index; for example, style 5 at index 2 gives style_5_2.
            itemsIndexed(
                items = data,
                key = { index, listBean ->
                    // 生成唯一的 key，使用 id，没有 id 时使用 style 与 index
                    listBean.id ?: "style_${listBean.style}_$index"
                }
            ) { index, data ->
                Style5ItemContent(item.list.orEmpty(), onItemClick, onMoreClick)(this, index)
            }
        }
    }
}

/**
 * Title on the left, and on the right the rt text with an arrow when rt is non-empty. Only that
 * right-hand group is clickable, so a null or empty rt leaves the row with nothing to tap.
 */
@Composable
internal fun TitleRow(title: String?, rt: String?, onTitleClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .padding(start = 15.dp),
            text = title.orEmpty(),
            color = colorBlack,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp
        )
        // The weighted Spacer pushes the rt group to the end edge whatever the title's width.
        Spacer(Modifier.weight(1f))
        if (!rt.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .padding(end = 15.dp)
                    .noEffectClickable { onTitleClick() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // rt is smart-cast to a non-null String here, after the null-or-empty check above.
                Text(
                    text = rt,
                    color = colorBlack45,
                    fontSize = 12.sp
                )
                Image(
                    painter = painterResource(Res.drawable.tcastIcArrowMore),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                )
            }
        }
    }
}
