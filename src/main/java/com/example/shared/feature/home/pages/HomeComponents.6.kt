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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.evvitra.ad.inland.support.Res
import cn.evvitra.ad.inland.support.placeholder

import coil3.compose.AsyncImage

import com.example.shared.common.config.color333333
import com.example.shared.common.config.colorBlack45
import com.example.shared.feature.home.domain.HomeDataBean
import com.example.shared.feature.home.domain.ListBean
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.platform.PlatformNativeAdWidget

import org.jetbrains.compose.resources.painterResource

// Two-column card grid; an ad slot shows a native ad until its callback fires, then the item card.
@Composable
fun Style20(
    item: HomeDataBean,
    compact: Boolean = false,
    onItemClick: (ListBean) -> Unit,
    onMoreClick: () -> Unit = {},
) {
    // A null list renders no rows.
    val list = item.list ?: emptyList()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.Start,
    ) {
        // Two cards per row; 5 items become [2, 2, 1]. The grouping is redone only when a
        // different list instance arrives.
        val rows = remember(list) { list.chunked(2) }

        rows.forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = androidx.compose.ui.Alignment.Top,
            ) {
                // Inside this loop, item is the ListBean and shadows the HomeDataBean parameter.
                // The isAdError state below is not keyed by item, so it belongs to this slot's
                // position in the composition.
                rowItems.forEach { item ->
                    var isAdError by remember { mutableStateOf(false) }

                    // Equal weights split the row evenly, so each cell gets half the width whether
                    // it holds an ad or a card.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = androidx.compose.ui.Alignment.TopStart,
                    ) {
                        // Once the ad's callback has fired, isAdError stays true and this slot
                        // keeps showing the item card from then on.
                        val needPlayAd = item.isNeedAd && !isAdError
                        if (needPlayAd) {
                            // Any callback from the ad widget both swaps in the card and calls
                            // onMoreClick.
                            PlatformNativeAdWidget(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(17f / 10f)
                                    .clip(RoundedCornerShape(5.dp)),
                                buttonStyle = TextStyle(
                                    color = color333333,
                                    fontSize = 14.sp,
                                ),
                                buttonModifier = Modifier.padding(top = 10.dp),
                                adTopic = item.adTopic,
                                onCallback = {
                                    isAdError = true
                                    onMoreClick()
                                },
                            )
                        } else {
                            // Keyed on Unit, so the event is sent once each time the card enters
                            // composition, including when it replaces a failed ad. A null title is
                            // sent as an empty string.
                            LaunchedEffect(Unit) {
                                DataReport.event(
                                    "36BFEE1B47",
                                    mapOf(
                                        "position" to (item.title ?: ""),
                                        "source" to "影视投屏",
                                    ),
                                )
                            }

                            Column(
                                modifier = Modifier.noEffectClickable {
                                    onItemClick(item)
                                },
                                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                                horizontalAlignment = androidx.compose.ui.Alignment.Start,
                            ) {
                                // Uses the same 17:10 rounded box as the ad, so the image fills
                                // the same width and shape.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(17f / 10f)
                                        .clip(RoundedCornerShape(5.dp)),
                                    contentAlignment = androidx.compose.ui.Alignment.TopStart,
                                ) {
                                    AsyncImage(
                                        model = item.pictureUrl,
                                        contentDescription = item.title,
                                        modifier = Modifier.fillMaxSize(),
                                        placeholder = painterResource(Res.drawable.placeholder),
                                        error = painterResource(Res.drawable.placeholder),
                                        contentScale = ContentScale.Crop,
                                    )

                                    // The gradient and the issue label appear only when
                                    // publishTime is present. The darkened bottom keeps the white
                                    // label readable over any image.
                                    if (item.publishTime != null) {
                                        Box(
                                            modifier = Modifier.fillMaxSize().background(CardOverlayBrush)
                                        )
                                        Text(
                                            text = "${item.publishTime}期",
                                            modifier = Modifier
                                                .align(androidx.compose.ui.Alignment.BottomEnd)
                                                .padding(4.dp),
                                            color = Color.White,
                                            fontSize = 10.sp,
                                        )
                                    }

                                }
                                // Title and subtitle are each held to one line. Null values show
                                // as empty text.
                                Text(
                                    text = item.title.orEmpty(),
                                    modifier = Modifier.padding(top = 10.dp),
                                    color = color333333,
                                    fontSize = 14.sp,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                                Text(
                                    text = item.sTitle.orEmpty(),
                                    color = colorBlack45,
                                    fontSize = 12.sp,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        }
                    }
                }
                // Pads a short last row with empty weighted cells so a lone card keeps half the
                // width; 5 items give rows of 2, 2 and 1, and the last row gets 1 spacer.
                repeat(2 - rowItems.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Runs from transparent at the top to 40% black at the bottom.
 */
private val CardOverlayBrush: Brush = Brush.verticalGradient(
    listOf(Color.Transparent, Color.Black.copy(alpha = 0.4f))
)
