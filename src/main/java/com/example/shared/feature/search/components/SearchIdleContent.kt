/*
 * Shows the search screen's idle state in one scrolling column: an optional history section with a
 * clear icon, followed by a ranking section. Both sections are drawn as keyword chip flows. Two
 * effects report what was shown to the caller. Clicks are passed straight to the callbacks with
 * the item and its index.
 */
package com.example.shared.feature.search.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.shared.feature.search.domain.TempRankItemBean
import com.example.shared.foundation.extend.noEffectClickable
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcastIcClean
import org.jetbrains.compose.resources.painterResource

@Composable
fun SearchIdleContent(
    searchHistory: List<String>,
    rankList: List<TempRankItemBean>,
    onHistoryClick: (keyword: String, index: Int) -> Unit,
    onClearHistory: () -> Unit,
    onRankItemClick: (item: TempRankItemBean, index: Int) -> Unit,
    onHistoryShown: (count: Int) -> Unit,
    onRankItemsShown: (items: List<TempRankItemBean>) -> Unit
) {
    // The effect is keyed on the list, so it runs again only when a list that is not equal to the
    // previous one arrives. An empty history reports nothing.
    LaunchedEffect(searchHistory) {
        if (searchHistory.isNotEmpty()) {
            onHistoryShown(searchHistory.size)
        }
    }

    // This effect uses the same keying as the history effect. For example, a 20-item ranking
    // reports items 0 to 7, and a 5-item ranking reports all five.
    LaunchedEffect(rankList) {
        if (rankList.isNotEmpty()) {
            // Only the first eight ranked items are reported as shown
            val top8 = rankList.take(8)
            onRankItemsShown(top8)
        }
    }

    LazyColumn(
        modifier = Modifier.searchContentContainer(),
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // When there is no history, the whole item is left out, including the title and the clear
        // icon.
        if (searchHistory.isNotEmpty()) {
            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SearchSectionTitle("搜索历史")
                    Image(
                        painter = painterResource(Res.drawable.tcastIcClean),
                        contentDescription = "清空搜索历史",
                        modifier = Modifier
                            .size(18.dp)
                            .noEffectClickable(onClearHistory)
                    )
                }
                // This 12.dp gap sits between the title and the chips inside one item. The 20.dp
                // spacing applies only between items.
                Spacer(modifier = Modifier.height(12.dp))
                SearchKeywordChipFlow(
                    items = searchHistory,
                    itemText = { it },
                    onItemClick = onHistoryClick
                )
            }
        }

        item {
            SearchSectionTitle("热搜榜")
            Spacer(modifier = Modifier.height(12.dp))
            // The ranking section is always emitted, even for an empty list. A null title becomes
            // empty chip text. Indices 0, 1 and 2 are passed as selected.
            SearchKeywordChipFlow(
                items = rankList,
                itemText = { it.title ?: "" },
                isSelected = { index, _ -> index < 3 },
                onItemClick = onRankItemClick
            )
        }
    }
}
