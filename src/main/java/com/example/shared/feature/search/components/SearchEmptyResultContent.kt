/*
 * Shows the search screen's no-result state as one lazy scrolling column: an empty-state notice,
 * then a hot-ranking keyword list, then the web search section. SearchNoResultContent puts
 * EmptyTvResourceState first and passes its data and callbacks straight to shared search
 * components. Clicks, link opening and load-more are not handled here; they go to the caller's
 * lambdas. A side effect reports the shown rank items whenever the rank list changes.
 */
package com.example.shared.feature.search.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


import com.example.shared.feature.search.domain.TempRankItemBean
import com.example.shared.feature.search.domain.WebSearchLink
import com.example.shared.feature.search.domain.WebSearchResult

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.searchNoContentIcon
import org.jetbrains.compose.resources.painterResource

/**
 * Takes no parameters and shows fixed content: a 64 dp icon over a bold 14 sp line and a smaller
 * 12 sp line, centered horizontally.
 */
@Composable
internal fun EmptyTvResourceState() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(Res.drawable.searchNoContentIcon),
            contentDescription = null,
            modifier = Modifier.size(64.dp)
        )
        Text(
            text = "未找到相关内容",
            modifier = Modifier.padding(top = 12.dp),
            color = SearchTextSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "换个关键词试试",
            modifier = Modifier.padding(top = 6.dp),
            color = SearchTextTertiary,
            fontSize = 12.sp
        )
    }
}

@Composable
fun SearchNoResultContent(
    rankList: List<TempRankItemBean>,
    result: WebSearchResult?,
    onOpenWebLink: (WebSearchLink) -> Unit,
    onLoadMoreWeb: () -> Unit,
    onRankItemClick: (TempRankItemBean, Int) -> Unit,
    onRankItemsShown: (List<TempRankItemBean>) -> Unit
) {
    // Keyed on rankList, so the effect runs again only when a list that is not equal to the
    // previous one is passed. Recomposition alone does not report the items again.
    LaunchedEffect(rankList) {
        if (rankList.isNotEmpty()) {
            // Only the first eight items are reported. For example, a 20-item list reports its
            // first eight, a 5-item list reports all five, and an empty list reports nothing.
            onRankItemsShown(rankList.take(8))
        }
    }
    // The content has 20 dp padding on every side, and there is 20 dp between items.
    LazyColumn(
        modifier = Modifier
            .searchContentContainer(),
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        item {
            EmptyTvResourceState()
        }
        item {
            SearchSectionTitle("热搜榜")
            Spacer(modifier = Modifier.height(12.dp))
            // A null title is shown as an empty string. The click callback is passed through
            // unchanged.
            SearchKeywordChipFlow(
                items = rankList,
                itemText = { item -> item.title.orEmpty() },
                // The first three ranks are highlighted
                isSelected = { index, _ -> index < 3 },
                onItemClick = onRankItemClick
            )
        }
        // result may be null and is passed through as is, together with both web callbacks.
        item {
            SearchWebResultSection(
                result = result,
                onOpenWebLink = onOpenWebLink,
                onLoadMoreWeb = onLoadMoreWeb,
            )
        }
    }
}
