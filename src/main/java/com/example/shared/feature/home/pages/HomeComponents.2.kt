package com.example.shared.feature.home.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.evvitra.ad.inland.support.ResourceReader
import cn.evvitra.ad.inland.support.TcastDrawables

import coil3.compose.AsyncImage

import com.example.shared.common.config.color333333
import com.example.shared.feature.home.domain.HomeDataBean
import com.example.shared.feature.home.domain.ListBean
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.platform.PlatformNativeAdWidget

import org.jetbrains.compose.resources.painterResource

// ============================================================================================
// 卡片风格模板: style10
// ============================================================================================
val CardOverlayBrush: Brush = Brush.verticalGradient(
    listOf(Color.Transparent, Color(0x99000000))
)

@Composable
fun Style10(
    item: HomeDataBean,
    selected: Boolean = false,
    onItemClick: (ListBean) -> Unit,
    onAdDismiss: () -> Unit = {},
) {
    // A null list renders no rows at all.
    val items = item.list ?: emptyList()
    val columnsPerRow = 3
    // Rows are rebuilt only when the list instance changes. chunked(3) leaves the final row
    // shorter when the count is not a multiple of 3.
    val rows = remember(items) { items.chunked(columnsPerRow) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        rows.forEach { row ->

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                row.forEach { bean ->
                    val adDismissed = remember { mutableStateOf(false) }
                    // Keyed on Unit, so the event fires once when this cell enters composition,
                    // not on every recomposition. A missing title is reported as an empty
                    // position.
                    LaunchedEffect(Unit) {
                        DataReport.event(
                            "36BFEE1B47",
                            mapOf(
                                "position" to (bean.title ?: ""),
                                "source" to "影视投屏"
                            )
                        )
                    }
                    // Equal weight gives each cell a third of the row width that remains after the
                    // two 10.dp gaps.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        // After dismissal, the same slot shows the regular card for this bean
                        // instead of leaving a hole in the grid.
                        if (bean.isNeedAd && !adDismissed.value) {
                            // 广告卡片占据一个列槽位
                            PlatformNativeAdWidget(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(0.7f)
                                    .clip(RoundedCornerShape(5.dp)),
                                nativeAdTitleTextStyle = TextStyle(
                                    color = color333333,
                                    fontSize = 14.sp
                                ),
                                nativeAdTitleModifier = Modifier.padding(top = 10.dp),
                                onAdOffical = bean.adTopic
                            ) {
                                // Local state is flagged first so this cell swaps its content on
                                // the next recomposition, and then the caller is notified.
                                adDismissed.value = true
                                onAdDismiss()
                            }
                        } else {
                            Column(
                                modifier = Modifier.noEffectClickable { onItemClick(bean) },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                val title = bean.title
                                val defaultImage = painterResource(TcastDrawables.getTcastDefaultImageHome(ResourceReader.FontResources))
                                val errImage = painterResource(TcastDrawables.getTcastDefaultImageHome(ResourceReader.FontResources))
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(0.7f)
                                        .clip(RoundedCornerShape(5.dp)),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // Crop fills the 0.7 width-to-height box without letterboxing.
                                    // For example, a 100dp-wide cell is about 143dp tall.
                                    AsyncImage(
                                        model = bean.pictureUrl,
                                        contentDescription = title,
                                        modifier = Modifier.fillMaxSize(),

                                        placeholder = defaultImage,
                                        error = errImage,
                                        contentScale = ContentScale.Crop
                                    )
                                    // The gradient and the episode badge appear only when an
                                    // episode count is present. The gradient darkens toward the
                                    // bottom so the white badge text stays readable.
                                    if (bean.setCount != null) {
                                        Box(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .background(CardOverlayBrush)
                                        )
                                        Text(
                                            "${bean.setCount}集全",
                                            modifier = Modifier
                                                .align(Alignment.BottomEnd)
                                                .padding(4.dp),
                                            color = Color.White,
                                            fontSize = 10.sp
                                        )
                                    }
                                }
                                // A single line with an ellipsis keeps the title area one line
                                // tall however long the title is.
                                Text(
                                    text = title ?: "",
                                    modifier = Modifier.padding(top = 10.dp),
                                    color = color333333,
                                    fontSize = 14.sp,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                }
                // 补齐空位
                repeat(columnsPerRow - row.size) {
                    // Pads a short last row with weighted spacers so its cells keep the same width
                    // as cells in full rows. For example, 7 items give rows of 3, 3 and 1, and the
                    // last row gets 2 spacers.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
