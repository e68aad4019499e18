/*
 * Reusable Compose pieces for search result panels: a full-width rounded load-more row, a centered
 * loading label inside the shared panel container, and a section heading with an optional result
 * count. Their text and button colors come from shared search color constants, so panels look the
 * same. None of them holds state; callers pass in text, counts and click handlers.
 */
package com.example.shared.feature.search.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


import com.example.shared.foundation.extend.noEffectClickable

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcastIcArrowMore
import org.jetbrains.compose.resources.painterResource

/**
 * Click-to-load-more button shared by paginated search sections.
 */
@Composable
internal fun SearchLoadMoreButton(
    text: String = "点击加载更多",
    onClick: () -> Unit,
) {
    // Clip comes before background, so the fill follows the rounded shape. A 22dp radius on a
    // 43dp-high row is more than half the height, so the ends render as full semicircles.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(43.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(SearchPageBackground)
            .noEffectClickable(onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = SearchTextPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.width(5.dp))
        // The arrow is marked as decorative for accessibility, since the label already says what
        // the button does.
        Image(
            painter = painterResource(Res.drawable.tcastIcArrowMore),
            contentDescription = null,
            modifier = Modifier.size(4.dp, 8.dp),
        )
    }
}

/**
 * Loading state shown while search results are being fetched.
 */
@Composable
internal fun SearchLoadingContent() {
    // searchContentContainer fills all available size, so the label sits at the center of the
    // whole panel rather than at its top.
    Box(
        modifier = Modifier
            .searchContentContainer(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "搜索中...",
            color = SearchTextTertiary,
            fontSize = 14.sp,
        )
    }
}

/**
 * Section title shared by search result panels.
 */
@Composable
internal fun SearchSectionTitle(
    title: String,
    count: Int = 0,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title,
            color = SearchTextPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
        )
        // Zero, the default, hides the count, and so does any negative count. For example, count
        // 12 appends "  12条结果", where the two leading spaces form the gap after the title.
        if (count > 0) {
            // The 2dp top padding lowers the smaller 12sp text so it lines up with the 17sp title.
            Text(
                text = "  ${count}条结果",
                color = SearchTextTertiary,
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 2.dp),
            )
        }
    }
}
