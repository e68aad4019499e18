/*
 * Animates the list to a page's first item, so page 2 with 4 per page goes to item 8.
 */
package com.example.shared.feature.remoteControl.widget

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToPage(listState: LazyListState, page: Int, itemsPerPage: Int) {
    listState.animateScrollToItem(page * itemsPerPage)
}
