/*
 * Animates the pager to a page, suspending until the scroll call returns.
 */
package com.example.shared.feature.toolMedia.appStore.pages

import androidx.compose.foundation.pager.PagerState

suspend fun scrollPagerToIndex(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index)
}
