/*
 * Renders the search result area from the result UI state in one of three forms: a loading view, a
 * no-result view with the rank list and web results, or a scrolling list with a media section
 * above a web section. Every callback is handed straight to a child section.
 */
package com.example.shared.feature.search.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.shared.feature.search.domain.TempRankItemBean
import com.example.shared.feature.search.domain.TempSearchDatasDetail
import com.example.shared.feature.search.domain.WebSearchLink
import com.example.shared.feature.search.model.SearchViewModel

/**
 * 结果列表
 */
@Composable
fun SearchResultContent(
    resultState: SearchViewModel.SearchResultUiState,
    rankList: List<TempRankItemBean>,
    onMediaClick: (TempSearchDatasDetail) -> Unit,
    onOpenWebLink: (WebSearchLink) -> Unit,
    onLoadMoreMedia: () -> Unit,
    onLoadMoreWeb: () -> Unit,
    onRankItemClick: (TempRankItemBean, Int) -> Unit,
    onRankItemsShown: (List<TempRankItemBean>) -> Unit,
) {
    // Loading is checked first, so nothing else is drawn while it is true, even if earlier results
    // are still in the state.
    if (resultState.isLoading) {
        SearchLoadingContent()
        return
    }

    val mediaResults = resultState.mediaResults
    // An empty media list leads to the no-result view, so web results alone never use the list
    // layout below.
    if (mediaResults.isEmpty()) {
        SearchNoResultContent(
            rankList = rankList,
            result = resultState.webResult,
            onOpenWebLink = onOpenWebLink,
            onLoadMoreWeb = onLoadMoreWeb,
            onRankItemClick = onRankItemClick,
            onRankItemsShown = onRankItemsShown,
        )
        return
    }

    LazyColumn(
        modifier = Modifier.searchContentContainer(),
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        item {
            // The shown count uses mediaResult's total when present; when mediaResult is null it
            // falls back to the loaded size, so 10 loaded items show as 10.
            SearchMediaResultSection(
                count = resultState.mediaResult?.total ?: mediaResults.size,
                items = mediaResults,
                showLoadMore = resultState.hasMoreMedia,
                isLoading = resultState.isLoadingMore,
                onMediaClick = onMediaClick,
                onLoadMoreMedia = onLoadMoreMedia,
            )
        }

        // The web section always comes after the media section, as its own list item.
        item {
            SearchWebResultSection(
                result = resultState.webResult,
                onOpenWebLink = onOpenWebLink,
                onLoadMoreWeb = onLoadMoreWeb,
            )
        }
    }
}
