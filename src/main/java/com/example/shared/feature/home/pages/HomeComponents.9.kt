package com.example.shared.feature.home.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import cn.evvitra.ad.inland.support.CollectionUtils
import cn.evvitra.ad.inland.support.DefaultDrawables
import cn.evvitra.ad.inland.support.ResourceReader
import coil3.compose.AsyncImage
import com.example.shared.feature.home.domain.ListBean
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.platform.PlatformNativeAdWidget
import org.jetbrains.compose.resources.painterResource

/**
 * Must be assigned before any card with a non-null setCount is drawn, since reading a lateinit
 * property before assignment throws.
 */
private lateinit var CardOverlayBrush: Brush

// Shows the first item as a large card and the rest in rows of two; an ad slot
// falls back to the regular card once its ad fails to load.
@Composable
fun Style2Item(
    items: List<ListBean>,
    onItemClick: (ListBean) -> Unit
) {
    if (items.isEmpty()) return

    Column(modifier = Modifier.padding(horizontal = 15.dp)) {
        val firstItem = items[0]
        // Keyed on Unit, so the report fires once when this slot enters composition, not again
        // when a different first item later appears in the same place.
        LaunchedEffect(Unit) {
            // A null title is reported as an empty position string.
            DataReport.event("36BFEE1B47", mapOf(
                "position" to (firstItem.title ?: ""), "source" to "影视投屏"
            ))
        }
        // Not keyed on the item, so once set it stays true for this position even if items
        // changes.
        var isFailedCover by remember { mutableStateOf(false) }
        // Large item
        if (firstItem.isNeedAd && !isFailedCover) {
            PlatformNativeAdWidget(
                Modifier
                    .fillMaxWidth()
                    .height(190.dp)
                    .clip(RoundedCornerShape(5.dp)),
                TextStyle(color = Color(0xFF333333), fontSize = 14.sp),
                Modifier.padding(top = 10.dp),
                TextStyle(color = Color(0x73000000), fontSize = 12.sp),
                firstItem.adTopic
            ) {
                // Flipping this recomposes the slot into the regular card below. The flag is never
                // reset here, so a failed ad slot stays a plain card.
                isFailedCover = true
            }
        }else{
            Column(
                modifier = Modifier.noEffectClickable { onItemClick(firstItem) }
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(190.dp)
                        .clip(RoundedCornerShape(5.dp))
                ) {
                    AsyncImage(
                        model = firstItem.pictureUrl, contentDescription = firstItem.title,
                        modifier = Modifier.fillMaxSize(),
                        placeholder = painterResource(DefaultDrawables.getDefaultImageHorizontal(
                            ResourceReader.FontResources)),
                        error = painterResource(DefaultDrawables.getDefaultImageHorizontal(
                            ResourceReader.FontResources)),
                        contentScale = ContentScale.Crop
                    )

                    // The overlay and label are drawn only when a count exists. The Box stacks
                    // children in order, so the overlay covers the image and the label sits on top
                    // of both.
                    if (firstItem.setCount != null) {
                        Box(modifier = Modifier
                            .fillMaxSize()
                            .background(CardOverlayBrush))
                        Text(
                            text = "${firstItem.setCount}集全", color = Color.White, fontSize = 10.sp,
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(4.dp)
                        )
                    }
                }
                Text(
                    text = firstItem.title ?: "", color = Color(0xFF333333),
                    fontSize = 14.sp, modifier = Modifier.padding(top = 10.dp)
                )
                Text(
                    text = firstItem.sTitle ?: "", color = Color(0x73000000), fontSize = 12.sp
                )
            }
        }

        Spacer(Modifier.height(15.dp))

        // Recomputed only when items changes by equality. The large card always takes index 0, so
        // only the rest go into the grid.
        val remainingItems = remember(items) { CollectionUtils.drop(items, 1) }
        if (remainingItems.isNotEmpty()) {
            // Pairs the remaining items for the two-column rows. For example, 5 remaining items
            // give rows of 2, 2 and 1.
            val chunkedItems = remember(remainingItems) { CollectionUtils.chunked(remainingItems, 2) }

            Column(verticalArrangement = Arrangement.spacedBy(15.dp)) {
                chunkedItems.forEach { rowItems ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(15.dp),
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Inside forEach the effect and state below are tied to their position in
                        // the loop, not to the bean. A reordered list can therefore keep an old
                        // failed flag and skip a report.
                        rowItems.forEach { bean ->
                            LaunchedEffect(Unit) {
                                DataReport.event("36BFEE1B47", mapOf(
                                    "position" to (bean.title ?: ""), "source" to "影视投屏"
                                ))
                            }
                            // Same rule as the large card: per-slot failure flag, false until the
                            // ad widget reports a failure.
                            var isFailedCover2 by remember { mutableStateOf(false) }
                            // Each cell takes an equal share of the row after the 15.dp gap, so
                            // both columns stay the same width.
                            Box(modifier = Modifier.weight(1f)) {
                                // Only items marked isNeedAd try the ad widget, and only until it
                                // has failed once.
                                if (bean.isNeedAd && !isFailedCover2) {
                                    PlatformNativeAdWidget(
                                        Modifier
                                            .fillMaxWidth()
                                            .height(90.dp)
                                            .clip(RoundedCornerShape(5.dp)),
                                        TextStyle(color = Color(0xFF333333), fontSize = 14.sp),
                                        Modifier.padding(top = 10.dp),
                                        TextStyle(color = Color(0x73000000), fontSize = 12.sp),
                                        bean.adTopic
                                    ) {
                                        isFailedCover2 = true
                                    }
                                }else{
                                    Column(
                                        modifier = Modifier.noEffectClickable { onItemClick(bean) }
                                    ) {
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(90.dp)
                                                .clip(RoundedCornerShape(5.dp))
                                        ) {
                                            AsyncImage(
                                                model = bean.pictureUrl,
                                                contentDescription = bean.title,
                                                modifier = Modifier.fillMaxSize(),
                                                placeholder = painterResource(DefaultDrawables.getDefaultImageHorizontal(ResourceReader.FontResources)),
                                                error = painterResource(DefaultDrawables.getDefaultImageHorizontal(ResourceReader.FontResources)),
                                                contentScale = ContentScale.Crop
                                            )
                                            if (bean.setCount != null) {
                                                Box(
                                                    modifier = Modifier
                                                        .fillMaxSize()
                                                        .background(CardOverlayBrush)
                                                )

                                                Text(
                                                    text = "${bean.setCount}集全",
                                                    color = Color.White,
                                                    fontSize = 10.sp,
                                                    modifier = Modifier
                                                        .align(Alignment.BottomEnd)
                                                        .padding(4.dp)
                                                )
                                            }
                                        }
                                        // Grid titles are capped to one line so paired cells keep
                                        // matching heights. The large card's title has no such
                                        // cap.
                                        Text(
                                            text = bean.title ?: "",
                                            color = Color(0xFF333333),
                                            fontSize = 14.sp,
                                            modifier = Modifier.padding(top = 10.dp),
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                        Text(
                                            text = bean.sTitle ?: "",
                                            color = Color(0x73000000),
                                            fontSize = 12.sp,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                    }
                                }

                            }
                        }
                        // 如果最后一行只有一个 Item，用 Spacer 补齐占位
                        repeat(2 - rowItems.size) {
                            // With one item in the last row, this adds one empty weighted cell, so
                            // the lone card keeps half the width instead of stretching across the
                            // row.
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}
