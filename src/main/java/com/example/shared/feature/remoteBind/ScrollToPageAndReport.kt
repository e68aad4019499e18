/*
 * Animates the pager to the given page, then logs a report event whose title depends on whether
 * the index is zero.
 */
package com.example.shared.feature.remoteBind

import androidx.compose.foundation.pager.PagerState
import com.example.shared.foundation.dataReport.DataReport

internal suspend fun scrollToPageAndReport(
    pagerState: PagerState,
    index: Int,
) {
    // This call suspends until the animation finishes, so the report is sent only after the page
    // change.
    pagerState.animateScrollToPage(index)
    DataReport.event(
        "3JJGIOTW98",
        mapOf(
            "title" to (if (index == 0) "添加设备" else "加入家庭")
        )
    )
}
