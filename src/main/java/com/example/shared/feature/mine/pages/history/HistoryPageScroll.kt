/*
 * Suspends until the pager finishes animating to the page at index.
 */
package com.example.shared.feature.mine.pages.history

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollHistoryPageToIndex(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index)
}
