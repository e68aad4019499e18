/*
 * Draws one lazy-list cell per index as a clickable 80 by 90 dp column with a cropped 46 dp
 * rounded image above a 12 sp title. Each time a cell is shown, it also sends a tracking event
 * whose position text is built from the item's title.
 */
package com.example.shared.feature.home.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.example.shared.feature.home.domain.ListBean
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable

/**
 * The items list must cover every index the lazy list asks for, or indexing throws. A click passes
 * the item itself to onItemClick, not its index.
 */
class Style24ItemContent(
    private val items: List<ListBean>,
    private val onItemClick: (ListBean) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Keyed on Unit, so the event is sent when the cell enters composition and not on
        // recomposition. If another item lands at the same index while the cell stays composed, no
        // new event is sent.
        LaunchedEffect(Unit) {
            DataReport.event(
                "36BFEE1B47",
                mapOf(
                    "position" to "媒资分类入口_${item.title}",
                    "source" to "影视投屏"
                )
            )
        }
        Column(
            modifier = Modifier
                .width(80.dp)
                .height(90.dp)
                .noEffectClickable { onItemClick.invoke(item) },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AsyncImage(
                item.pictureUrl,
                contentDescription = item.title,
                modifier = Modifier
                    .size(46.dp)
                    .clip(RoundedCornerShape(20.dp)),
                contentScale = ContentScale.Crop
            )
            // A null title is shown as empty text, so the column still lays out a text line.
            Text(text = item.title ?: "", color = Color(0xFF333333), fontSize = 12.sp)
        }
    }
}
