package com.example.shared.feature.home.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.support.Res.TcastDrawables
import cn.evvitra.ad.inland.support.cachedRefreshIcon
import cn.evvitra.ad.inland.support.tcastIcArrowMore
import com.example.shared.feature.home.domain.HomeDataBean
import com.example.shared.feature.home.domain.ListBean
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource

/**
 * Style13：影视投屏（换一批功能 + 电影数据）
 */
@Composable
fun Style13(
    item: HomeDataBean,
    onItemClick: (ListBean) -> Unit,
    onTitleClick: (HomeDataBean, StyleAction) -> Unit,
    fetchRenewal: suspend (styleId: String, count: Int) -> HomeResult<List<ListBean>>?
) {
    val coroutineScope = rememberCoroutineScope()
    // Keyed on item, so a new item from the caller discards any list swapped in by a refresh and
    // starts again from the passed data.
    var currentData by remember(item) { mutableStateOf(item) }
    // Also keyed on item, so a refresh still running when item changes no longer disables the
    // buttons of the new item.
    var isRefreshing by remember(item) { mutableStateOf(false) }

    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keyed on Unit, so the two exposure events fire once per entry into composition and not
        // again when item changes. They read item, not the refreshed currentData.
        LaunchedEffect(Unit) {
            DataReport.event(
                "36BFEE1B47",
                mapOf(
                    "position" to "媒资专题_${item.title}",
                    "source" to "影视投屏"
                )
            )
            DataReport.event(
                "36BFEE1B47",
                mapOf(
                    "position" to "${item.title}_更多",
                    "source" to "影视投屏"
                )
            )
        }
        TitleRow(
            title = currentData.title,
            subtitle = currentData.rt,
            onClick = {
                onTitleClick(
                    currentData,
                    StyleAction("", 4, "${currentData.title}更多", 0)
                )
            }
        )

        // 展示影视卡片（复用Style20或Style10的逻辑）
        val firstList = currentData.list?.firstOrNull()
        // A null or empty list renders no cards; only the title row and the action bar remain.
        firstList?.let {
            // Only the first entry's style picks the layout. Styles other than 20 and 10 render no
            // cards.
            when (it.style) {
                20 -> Style20(currentData, true, onItemClick)
                10 -> Style10(currentData, true, onItemClick)
            }

        }

        // 底部操作栏：换一批 + 更多精彩视频
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // 更多精彩视频按钮
            Row(
                Modifier
                    .weight(1f)
                    .height(35.dp)
                    .background(
                        color = Color(0x10666666),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .alpha(if (isRefreshing) 0.6f else 1f)
                    .noEffectClickable {
                        if (isRefreshing) return@noEffectClickable
                        // Same action as the title row's click, so both entry points open the same
                        // "more" target.
                        onTitleClick(currentData, StyleAction("", 4, "${currentData.title}更多", 0))
                    }
                    .padding(horizontal = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "更多精彩视频",
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Spacer(Modifier.width(4.dp))
                Image(
                    painter = painterResource(TcastDrawables.tcastIcArrowMore),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
            }

            Spacer(Modifier.width(10.dp))

            // 换一批按钮
            Row(
                Modifier
                    .weight(1f)
                    .height(35.dp)
                    .background(
                        color = Color(0x10666666),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .alpha(if (isRefreshing) 0.6f else 1f)
                    .noEffectClickable(

                    ) {
                        // Taps are ignored while a refresh is in flight, so repeated taps start
                        // only one request.
                        if (isRefreshing) return@noEffectClickable
                        // Set before launching, so a second tap arriving before the coroutine
                        // starts is already rejected.
                        isRefreshing = true

                        // Falls back to id when style_id is null.
                        val styleId = currentData.style_id ?: currentData.id
                        val count = if (currentData.list?.firstOrNull()?.style == 20) 4 else 4
                        // The scope belongs to this composition, so leaving it cancels an
                        // unfinished request.
                        coroutineScope.launch {
                            val renewalResult = fetchRenewal(styleId, count)
                            val data = renewalResult?.extractDataOrNull()
                            // A null result or no extractable data keeps the current list. Only
                            // list is replaced, so title and rt stay as they were.
                            data?.let {
                                val newList = it
                                currentData = currentData.copy(list = newList)
                            }
                            // Cleared whether or not new data arrived.
                            isRefreshing = false
                        }
                    }
                    .padding(horizontal = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "换一批",
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Spacer(Modifier.width(4.dp))
                Image(
                    painter = painterResource(TcastDrawables.cachedRefreshIcon),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
            }
        }
    }
}
