/*
 * Draws a purchase history screen: a top bar with a back button and a localized title, then a body
 * picked from PurchaseHistoryState. That body is a centered loading indicator, a message for the
 * empty or error case, or a lazy grid of record rows. The grid's column count comes from the
 * layout mode and the width that BoxWithConstraints measures. All rows share one remembered set of
 * record keys, so each key sends its exposure event only once while the screen stays composed. A
 * click sends a click event before the caller's callback runs.
 */
package com.prisazo.hyp.purchase

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.evvitra.ad.inland.support.HypReportEvent
import cn.evvitra.ad.inland.support.HypTracker
import cn.evvitra.ad.inland.support.IconSet
import cn.evvitra.ad.inland.support.showLoadingIndicator
import cn.evvitra.ad.inland.support.PurchaseRecord

import coil3.compose.AsyncImage

import com.prisazo.hyp.i18n.AppStringKey
import com.prisazo.hyp.i18n.LocalizedStrings

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@Composable
fun PurchaseHistoryContent(
    state: PurchaseHistoryState,
    modifier: Modifier = Modifier,
    layoutMode: PurchaseHistoryLayoutMode = PurchaseHistoryLayoutMode.Auto,
    onBack: () -> Unit,
    onRecordClick: (PurchaseRecord) -> Unit = {}
) {
    // Holds the keys that have already reported exposure. It is remembered, so it lives through
    // recomposition and through items scrolling out and back in. It is a plain set, not Compose
    // state, so adding to it never triggers recomposition.
    val exposedRecordIds = remember { mutableSetOf<String>() }

    MaterialTheme {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(Color(0xFFF9F9F9))
                .safeDrawingPadding()
        ) {
            PurchaseHistoryTopBar(onBack = onBack)

            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                // maxWidth is the width left after the safe drawing insets. For example, 700dp in
                // Auto mode gives 2 columns.
                val columns = gridColumnCount(layoutMode, maxWidth)

                // Only the Loading branch centers its content; the message branches sit at the top
                // of the area.
                when (state) {
                    PurchaseHistoryState.Loading -> {
                        // 为加载指示器外层提供一个Modifier，并添加align修饰符，将其内容居中对齐
                        val boxModifier = Modifier.align(Alignment.Center)
                        showLoadingIndicator(modifier = boxModifier, contentDescription = "加载中")
                    }
                    // This text is fixed here and does not come from LocalizedStrings, unlike the
                    // title.
                    PurchaseHistoryState.Empty -> {
                        PurchaseHistoryMessage(
                            text = "暂无购买记录",
                            modifier = Modifier.align(Alignment.TopCenter)
                        )
                    }
                    is PurchaseHistoryState.Error -> {
                        // Shows the error message exactly as the state carries it.
                        PurchaseHistoryMessage(
                            text = state.message,
                            modifier = Modifier.align(Alignment.TopCenter)
                        )
                    }
                    is PurchaseHistoryState.Content -> {
                        // Horizontal content padding of 28dp on each side plus 16dp between
                        // columns reduces the width each row gets beyond what maxWidth suggests.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(columns),
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(
                                horizontal = 28.dp,
                                vertical = 8.dp
                            ),
                            verticalArrangement = Arrangement.spacedBy(22.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            purchaseGrid(
                                records = state.records,
                                exposedRecordIds = exposedRecordIds,
                                onRecordClick = onRecordClick
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * 根据布局模式和可用宽度计算网格列数
 */
private fun gridColumnCount(layoutMode: PurchaseHistoryLayoutMode, maxWidth: Dp): Int =
    when (layoutMode) {
        // Phone mode always uses one column, whatever the width.
        PurchaseHistoryLayoutMode.Phone -> 1
        // The bounds are strict, so exactly 600dp already gives 2 columns, 1000dp gives 3 and
        // 1200dp gives 4.
        PurchaseHistoryLayoutMode.Auto -> when {
            maxWidth < 600.dp -> 1
            maxWidth < 900.dp -> 2
            maxWidth < 1200.dp -> 3
            else -> 4
        }
        // Unlike Auto, this mode never drops below 2 columns, so a 400dp width still gets 2.
        PurchaseHistoryLayoutMode.LargeScreen -> when {
            maxWidth < 900.dp -> 2
            maxWidth < 1200.dp -> 3
            else -> 4
        }
    }

/**
 * 将时间戳字符串格式化为日期；秒级时间戳会先换算为毫秒，无法解析时原样返回
 */
@OptIn(ExperimentalTime::class)
private fun formatTimestamp(value: String): String {
    // Non-numeric input, such as an already formatted date, is returned unchanged.
    val timestamp = value.toLongOrNull() ?: return value
    // Values of at most 11 digits are taken as seconds, so 1700000000 becomes 1700000000000 ms,
    // while a 13-digit value is already milliseconds. The bound keeps the multiplication far from
    // Long overflow.
    val millis = if (timestamp in -99_999_999_999L..99_999_999_999L) timestamp * 1000L else timestamp
    // If the conversion throws for any reason, the raw string is shown instead. On success the
    // date is the local date in the device's default time zone, printed in ISO form, so the same
    // timestamp can show a different day in another zone.
    return runCatching {
        Instant.fromEpochMilliseconds(millis)
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
            .toString()
    }.getOrDefault(value)
}

/**
 * Both tracked actions share the same two fixed page identifiers and the record's content id and
 * title; only actionType tells exposure from click.
 */
private fun buildTrackingEvent(record: PurchaseRecord, action: String): HypReportEvent =
    HypReportEvent(
        "OrderList",
        "购买记录",
        contentId = record.contentId,
        contentTitle = record.title,
        actionType = action
    )

/**
 * Keying by recordKey lets each item's LaunchedEffect follow its record when the list changes.
 * Lazy grids reject a key that is used twice in one list.
 */
private fun LazyGridScope.purchaseGrid(
    records: List<PurchaseRecord>,
    exposedRecordIds: MutableSet<String>,
    onRecordClick: (PurchaseRecord) -> Unit
) = items(
    count = records.size,
    key = { index -> records[index].recordKey },
    contentType = { null }
) { index ->
    val record = records[index]

    // The effect runs each time the item enters composition. add returns false for a key already
    // present, so scrolling back to a row does not report it again.
    LaunchedEffect(record.recordKey) {
        if (exposedRecordIds.add(record.recordKey)) {
            HypTracker.track(buildTrackingEvent(record, "曝光"))
        }
    }

    // The click is tracked before onRecordClick runs, so the event is sent even if the callback
    // navigates away.
    PurchaseRecordItem(
        record = record,
        onClick = {
            HypTracker.track(buildTrackingEvent(record, "点击"))
            onRecordClick(record)
        }
    )
}

@Composable
private fun PurchaseHistoryMessage(
    text: String,
    modifier: Modifier
) {
    // The caller supplies the alignment; the 48dp top padding pushes the text down from the top
    // bar.
    Text(
        text = text,
        modifier = modifier
            .padding(
                start = 20.dp,
                top = 48.dp,
                end = 20.dp
            ),
        color = Color(0xFF8A8A8A),
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}

@Composable
private fun PurchaseHistoryTopBar(
    onBack: () -> Unit
) {
    // The bar is a fixed 48dp high, the same as the back button, so the button fills it
    // vertically.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(48.dp),
        contentAlignment = Alignment.TopStart
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(48.dp),
            content = IconSet.backIcon()
        )
        // The title is centered across the whole bar, not in the space beside the button, so a
        // long title can overlap the button.
        Text(
            text = LocalizedStrings.getString(AppStringKey.PurchaseHistoryTitle),
            modifier = Modifier.align(Alignment.Center),
            color = Color(0xFF333333),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * 购买记录列表项
 * 提供购买记录的UI展示，支持点击交互
 *
 * @param record 购买记录数据
 * @param onClick 点击事件回调
 */
@Composable
private fun PurchaseRecordItem(
    record: PurchaseRecord,
    onClick: () -> Unit
) {
    // The vertical padding comes after clickable, so those 2dp still respond to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp)) // 确保点击反馈是圆角的
            .clickable(onClick = onClick)
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 购买记录缩略图，根据数据类型选择加载方式
        PurchaseThumbnail(
            coverUrl = record.coverUrl,
            cover = record.cover
        )
        // 图片和信息之间的水平间距
        Spacer(modifier = Modifier.width(12.dp))
        // 购买记录信息列，占据剩余空间
        Column(
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 76.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题文本，单行显示
            Text(
                text = record.title,
                color = Color(0xFF0C0C0C),
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // 副标题文本
            Text(
                text = record.subtitle,
                color = Color(0xFF333333),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
            // 购买时间文本，显示购买日期，最多显示两行
            Text(
                text = LocalizedStrings.getString(
                    AppStringKey.PurchaseHistoryPurchasedAt,
                    mapOf(
                        "time" to formatTimestamp(record.purchaseTime)
                    )
                ),
                color = Color(0xFF8A8A8A),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/**
 * 购买记录缩略图组件
 * 支持Compose Painter和网络图片加载两种方式，作为备选方案
 * 优先使用Painter，其次尝试加载网络图片，最后显示占位符
 *
 * @param coverUrl 封面URL
 * @param cover 可绘制的Painter对象
 */
@Composable
private fun PurchaseThumbnail(
    coverUrl: String,
    cover: Painter?
) {
    // 112 by 63 dp is a 16:9 frame, and every branch below uses it, so the row keeps one size
    // whichever image source is used.
    val modifier = Modifier
        .size(width = 112.dp, height = 63.dp)
        .clip(RoundedCornerShape(8.dp))
    
    // A non-null painter wins even when a URL is also present.
    when {
        cover != null -> {
            // 直接显示Painter提供的图片
            Image(
                painter = cover,
                contentDescription = null,
                modifier = modifier,
                contentScale = ContentScale.Crop
            )
        }
        // A URL of only whitespace counts as absent and falls through to the placeholder.
        !coverUrl.isBlank() -> {
            // 作为备选方案，尝试加载网络图片
            AsyncImage(
                model = coverUrl,
                contentDescription = null,
                modifier = modifier,
                contentScale = ContentScale.Crop
            )
        }
        else -> {
            // 当无图片源时显示占位符
            Box(
                modifier = modifier.background(Color(0xFFE2E2E2))
            )
        }
    }
}
