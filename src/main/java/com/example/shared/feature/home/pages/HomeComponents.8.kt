package com.example.shared.feature.home.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.support.AppRes
import cn.evvitra.ad.inland.support.defaultImage
import coil3.compose.AsyncImage
import com.example.shared.common.config.getColor333333
import com.example.shared.feature.home.domain.ListBean
import com.example.shared.foundation.extend.noEffectClickable
import org.jetbrains.compose.resources.painterResource

/**
 * 四列网格，数据按行分组
 */
@Composable
fun Style23(list: List<ListBean>, onItemClick: (ListBean) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Style23BgBrush, RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp))
            .padding(bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows are recomputed only when the list changes; 10 items give rows of 4, 4 and 2, and an
        // empty list gives no rows, leaving just the bottom padding.
        val rows = remember(list) { list.chunked(4) }

        rows.forEach { rowList ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                rowList.forEach { item ->
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        // A fixed 90.dp height keeps every row the same height whatever the title
                        // length.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(90.dp)
                                .noEffectClickable { onItemClick(item) },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            AsyncImage(
                                model = item.pictureUrl,
                                contentDescription = item.title,
                                modifier = Modifier.size(46.dp),
                                placeholder = painterResource(AppRes.drawable.defaultImage),
                                error = painterResource(AppRes.drawable.defaultImage)
                            )
                            // A null title renders as empty text, so the cell still keeps its
                            // layout.
                            Text(text = item.title ?: "", color = getColor333333(), fontSize = 12.sp)
                        }
                    }
                }
                // 补齐空占位
                val emptyCount = 4 - rowList.size
                // Weighted spacers fill the missing cells so a short last row keeps quarter-width
                // cells; without them, 2 items would each take half the width.
                repeat(emptyCount) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
    // This sits outside the rounded background, so the caller receives two siblings: the grid and
    // a 10.dp gap.
    Spacer(modifier = Modifier.height(10.dp))
}

/**
 * Scrolls horizontally with no column count, and each item takes its content width.
 */
@Composable
fun Style24(list: List<ListBean>, onItemClick: (ListBean) -> Unit) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(Style24BgBrush, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .padding(top = 10.dp),
        contentPadding = PaddingValues(horizontal = 0.dp)
    ) {
        items(list) { item ->
            Column(
                modifier = Modifier.noEffectClickable { onItemClick(item) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With no placeholder or error painter, nothing is drawn while loading or after a
                // failure, but the 46.dp size still holds the space.
                AsyncImage(
                    model = item.pictureUrl,
                    contentDescription = item.title,
                    modifier = Modifier.size(46.dp)
                )
                Text(text = item.title ?: "", color = getColor333333(), fontSize = 12.sp)
            }
        }
    }
}
