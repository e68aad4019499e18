package com.example.shared.feature.home.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.shared.common.config.colorF7F7FB
import com.example.shared.common.config.colorWhite
import com.example.shared.feature.home.domain.HomeDataBean
import com.example.shared.feature.home.domain.ListBean
import com.example.shared.foundation.dataReport.DataReport

internal val Style23BgBrush = Brush.verticalGradient(listOf(colorF7F7FB, colorWhite))
internal val Style24BgBrush = Brush.verticalGradient(listOf(colorWhite, colorF7F7FB))
/**
 * Alpha 0x7F is 127/255, about 50% black at the bottom.
 */
internal val CardOverlayBrush = Brush.verticalGradient(listOf(Color.Transparent, Color(0x7F000000)))
private val Style3OverlayBrush = Brush.verticalGradient(listOf(Color.Transparent, Color(0xA7000000)))


@Composable
fun Style1(item: HomeDataBean, onItemClick: (ListBean) -> Unit, onMoreClick: () -> Unit = { }, onTitleClick: (HomeDataBean, StyleAction) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reports the exposure once per shown item
        LaunchedEffect(Unit) {
            // Keyed on Unit, so both events fire again only when this composable re-enters
            // composition, not when a different item arrives in the same slot. Both use the same
            // event id and differ only in position.
            DataReport.event("36BFEE1B47", mapOf("position" to "媒资专题_${item.title}", "source" to "影视投屏"))
            DataReport.event("36BFEE1B47", mapOf("position" to "${item.title}_更多", "source" to "影视投屏"))
        }
        TitleRow(item.title, item.rt) { onTitleClick(item, StyleAction.None) }
        // A null list counts as empty.
        val list = item.list.orEmpty()
        if (list.isNotEmpty()) {
            // Only the first entry's style picks the layout, and any value other than 10 or 20
            // leaves just the title row.
            val firstStyle = list[0].style
            when (firstStyle) {
                10 -> Style10(item, onItemClick = onItemClick, onMoreClick = onMoreClick)
                20 -> Style20(item, onItemClick = onItemClick, onMoreClick = onMoreClick)
            }
        }
    }
}
