/*
 * Renders search keywords as small tappable pills that wrap across lines. The generic flow keeps
 * at most `limit` items and gets each label from `itemText`. It asks `isSelected` whether a chip
 * shows its badge, and it reports a tap to `onItemClick` with a 1-based position. A chip with
 * blank text draws nothing but still uses up its index, so positions follow list order, not
 * visible order.
 */
package com.example.shared.feature.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.shared.foundation.extend.noEffectClickable

@Composable
fun SearchKeywordChip(
    text: String,
    showBadge: Boolean = false,
    onClick: () -> Unit
) {
    // A blank label emits no layout at all, so the chip takes no space in the flow and gets no
    // spacing around it.
    if (text.isBlank()) {
        return
    }

    // Width stays between 48dp and 162dp, and longer text is cut to one line with an ellipsis. The
    // corner radius is far above half the 32dp height, which gives fully rounded ends. End padding
    // drops to 4dp when the badge is present.
    Row(
        modifier = Modifier
            .height(32.dp)
            .widthIn(min = 48.dp, max = 162.dp)
            .clip(RoundedCornerShape(159.dp))
            .background(SearchPageBackground)
            .noEffectClickable(onClick)
            .padding(start = 6.dp, end = if (showBadge) 4.dp else 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = SearchTextSecondary,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The badge is a 12dp box after a 2dp gap. Its top-start and bottom-end corners have a 6dp
        // radius and the other two have 1dp.
        if (showBadge) {
            Spacer(modifier = Modifier.width(2.dp))
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .clip(RoundedCornerShape(6.dp, 1.dp, 6.dp, 1.dp))
                    .background(Color(0xFFFFE8EA)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "超",
                    color = SearchRed,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class) // FlowRow is still experimental in the Compose of this build
@Composable
fun <T> SearchKeywordChipFlow(
    items: List<T>,
    itemText: (T) -> String,
    modifier: Modifier = Modifier,
    limit: Int = 8,
    isSelected: (index: Int, item: T) -> Boolean = { _, _ -> false },
    onItemClick: (item: T, clickIndex: Int) -> Unit
) {
    // Chips sit 8dp apart within a row, and wrapped rows are 10dp apart.
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // With 12 items and the default limit of 8, only the first eight chips appear, and their
        // clicks report positions 1 through 8. A negative limit makes `take` throw.
        items
            .take(limit)
            .forEachIndexed { index, item ->
                SearchKeywordChip(
                    text = itemText(item),
                    showBadge = isSelected(index, item),
                    // Click positions are reported 1-based
                    onClick = { onItemClick(item, index + 1) }
                )
            }
    }
}
