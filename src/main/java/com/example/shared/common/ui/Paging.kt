package com.example.shared.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Rows left before the end at which the next page is asked for. */
private const val LOAD_MORE_THRESHOLD = 4

/**
 * Calls [onLoad] when the list is scrolled to within a few rows of its end, unless a page is
 * loading or the last page has been reached.
 */
@Composable
fun PagingLoadMoreEffect(listState: LazyListState, isLoading: Boolean, isEndReached: Boolean, onLoad: () -> Unit) {
    LaunchedEffect(listState, isLoading, isEndReached) {
        snapshotFlow {
            val info = listState.layoutInfo
            (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - LOAD_MORE_THRESHOLD
        }.collect { nearEnd -> if (nearEnd && !isLoading && !isEndReached) onLoad() }
    }
}

/** The grid form of [PagingLoadMoreEffect]. */
@Composable
fun PagingLoadMoreEffect(gridState: LazyGridState, isLoading: Boolean, isEndReached: Boolean, onLoadMore: () -> Unit) {
    LaunchedEffect(gridState, isLoading, isEndReached) {
        snapshotFlow {
            val info = gridState.layoutInfo
            (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - LOAD_MORE_THRESHOLD
        }.collect { nearEnd -> if (nearEnd && !isLoading && !isEndReached) onLoadMore() }
    }
}

/** The last row of a paged list: a spinner while loading, an end note once everything is shown. */
@Composable
fun PagingListFooter(isLoading: Boolean, isEndReached: Boolean, hasData: Boolean) {
    Box(modifier = Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
        when {
            isLoading -> CircularProgressIndicator(color = Color(0xFFF03D37), strokeWidth = 2.dp, modifier = Modifier.padding(4.dp))
            isEndReached && hasData -> Text("没有更多了", fontSize = 12.sp, color = Color(0xFF999999))
            isEndReached -> Text("暂无内容", fontSize = 12.sp, color = Color(0xFF999999))
        }
    }
}
