/*
 * Builds the media part of a search results page: a titled section, a grid of poster cards three
 * to a row, and an optional load-more button. SearchMediaResultSection passes the items to
 * MediaGridRows, which splits them into rows and gives each MediaPosterCard a click lambda bound
 * to its item. The loading flag only changes the button text and blocks its callback.
 */
package com.example.shared.feature.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.example.shared.feature.search.domain.TempSearchDatasDetail
import com.example.shared.foundation.extend.noEffectClickable

/**
 * 搜索影视结果区域。
 *
 * 展示区域标题、影视资源卡片列表和“加载更多搜索结果”按钮。
 */
@Composable
fun SearchMediaResultSection(
    count: Int,
    items: List<TempSearchDatasDetail>,
    showLoadMore: Boolean,
    isLoading: Boolean,
    onMediaClick: (TempSearchDatasDetail) -> Unit,
    onLoadMoreMedia: () -> Unit,
) {
    // The count comes from the caller separately from items, so the title is not derived from the
    // list size here.
    SearchSectionTitle("TV影视资源", count)
    Spacer(modifier = Modifier.height(12.dp))
    MediaGridRows(list = items, onMediaClick = onMediaClick)
    // The button's visibility depends only on showLoadMore, and isLoading never hides it.
    if (showLoadMore) {
        Spacer(modifier = Modifier.height(12.dp))
        // While isLoading is true, taps are ignored, so repeated taps during a load do not send
        // more load requests.
        SearchLoadMoreButton(
            text = if (isLoading) "加载中..." else "加载更多搜索结果",
            onClick = { if (!isLoading) onLoadMoreMedia() },
        )
    }
}

// 影视海报固定为三列；最后一行不足三张时用空白占位保持列宽一致。
@Composable
private fun MediaGridRows(
    list: List<TempSearchDatasDetail>,
    onMediaClick: (TempSearchDatasDetail) -> Unit,
) {
    // This value sets both the chunk size and the number of trailing spacers, so the two always
    // agree.
    val columns = 3
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // For example, 7 items give rows of 3, 3 and 1, while an empty list gives no rows at all.
        list.chunked(columns).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                rowItems.forEach { item ->
                    // 封面和标题共用同一个点击区域。
                    val onClick = remember(onMediaClick, item) { { onMediaClick(item) } }
                    MediaPosterCard(
                        detail = item,
                        modifier = Modifier.weight(1f),
                        onClick = onClick,
                    )
                }
                // A last row with 1 item gets 3 - 1 = 2 weighted spacers, so that card still takes
                // one third of the width.
                repeat(columns - rowItems.size) {
                    // 占位项，保证最后一行不足三张时影视海报宽度一致。
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

// 影视资源为竖版海报卡片，图片在上，标题在下。
@Composable
private fun MediaPosterCard(
    detail: TempSearchDatasDetail,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier, which carries the row weight, comes first, and the whole column is
    // the tap target.
    Column(
        modifier = modifier.noEffectClickable(onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The height is the width divided by 0.72; for example, 100dp wide gives about 139dp tall.
        // Crop fills that box, and the background shows until an image is drawn.
        AsyncImage(
            model = detail.pictureUrl,
            contentDescription = detail.title,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.72f)
                .clip(RoundedCornerShape(4.dp))
                .background(SearchPageBackground),
            contentScale = ContentScale.Crop,
        )
        // A null title shows as empty text.
        Text(
            text = detail.title ?: "",
            modifier = Modifier.padding(top = 7.dp),
            color = SearchTextPrimary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
