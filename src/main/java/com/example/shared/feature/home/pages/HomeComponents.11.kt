package com.example.shared.feature.home.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.support.TcastDrawables
import cn.evvitra.ad.inland.support.TcastResources
import com.example.shared.common.config.colorBlack
import com.example.shared.common.config.colorBlack45
import com.example.shared.feature.home.domain.HomeDataBean
import com.example.shared.feature.home.domain.ListBean
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import org.jetbrains.compose.resources.painterResource

// Home page composables: the style 5 card with its horizontally scrolling list,
// and the title row above it.

@Composable
internal fun Style5(
    item: HomeDataBean,
    onItemClick: (ListBean) -> Unit,
    onTitleClick: (HomeDataBean, StyleAction) -> Unit,
    onMoreClick: () -> Unit = {}
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keyed on Unit, so both events fire once each time this card enters composition; a new
        // item arriving while it stays composed sends nothing. A null title is written as "null"
        // in the position strings.
        LaunchedEffect(Unit) {
            DataReport.event(
                dataKey = "36BFEE1B47",
                values = mapOf(
                    "position" to "媒资专题_${item.title}",
                    "source" to "影视投屏"
                )
            )
            // Same dataKey as the event above; only the position value tells the two apart.
            DataReport.event(
                dataKey = "36BFEE1B47",
                values = mapOf(
                    "position" to "${item.title}_更多",
                    "source" to "影视投屏"
                )
            )
        }

        TitleRow(item.title, item.rt) {
            onTitleClick(item, StyleAction.None)
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 15.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // A null list gives an empty row, while the title row above is still shown.
            val data = item.list ?: emptyList()
            // LazyRow keys must be unique within the row. The index fallback keeps items without
            // an id apart, but two items sharing an id would collide.
            itemsIndexed(
                items = data,
                key = { index, listBean ->
                    // 生成唯一的 key，使用 id，没有 id 时使用 style 与 index
                    listBean.id ?: "style_${listBean.style}_$index"
                }
            ) { index, data ->
                Style5Item(data, onItemClick, onMoreClick)
            }
        }
    }
}

@Composable
internal fun TitleRow(title: String?, rt: String?, onTitleClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .padding(start = 15.dp),
            text = title.orEmpty(),
            color = colorBlack,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp
        )
        // Takes the leftover width, pushing the rt group to the end edge.
        Spacer(Modifier.weight(1f))
        // Without rt there is no clickable area, so onTitleClick can only be reached through the
        // rt text and arrow, not the title.
        if (!rt.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .padding(end = 15.dp)
                    .noEffectClickable { onTitleClick() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = rt,
                    color = colorBlack45,
                    fontSize = 12.sp
                )
                Image(
                    painter = painterResource(TcastDrawables.getTcastIcArrowMore(TcastResources.Drawable)),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                )
            }
        }
    }
}
