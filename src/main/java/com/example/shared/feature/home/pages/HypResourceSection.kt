/*
 * Renders a titled block of resource items as a card grid and reports the first time each card
 * appears on screen. HypResourceSection wraps the caller's exposure callback with optional event
 * reporting, then passes the items to one of two grid layouts chosen by showType. Both grids build
 * rows of HypGameCard, which checks its window bounds on each layout pass and fires the exposure
 * callback once per item id. Clicks go straight from the card to onItemClick with no wrapping.
 */
package com.example.shared.feature.home.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcastDefaultImage

import coil3.compose.AsyncImage

import com.example.shared.feature.home.domain.HypResourceItemUiModel
import com.example.shared.feature.home.domain.HypResourceUiModel
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.foundation.utils.KMPTimeUtil
import com.example.shared.platform.getSystemVersion

import org.jetbrains.compose.resources.painterResource

/**
 * 主页资源区。
 *
 * - showType 为 1 时按三列竖图网格展示，否则按两列横图网格展示（元素数量为奇数时首个元素以大图单独展示）。
 * - reportEnabled 为 true 时，元素曝光会上报埋点事件。
 */
@Composable
fun HypResourceSection(
    resource: HypResourceUiModel,
    onItemClick: (HypResourceItemUiModel) -> Unit,
    onItemExposed: (HypResourceItemUiModel) -> Unit = {},
    onMoreClick: (() -> Unit)? = null,
    sort: Int? = null,
    reportEnabled: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The lambda is rebuilt on each recomposition, so it captures the current resource, sort and
    // reportEnabled. The caller's onItemExposed runs whether reporting is on or off.
    val onItemExposureInternal: (HypResourceItemUiModel) -> Unit = { item ->
        if (reportEnabled) {
            // A null sort is sent as an empty string, and eventtime is the current millisecond
            // value from KMPTimeUtil, converted to text.
            DataReport.event(
                "3CFDCD9F99",
                mapOf(
                    "iteminfo" to item.elementName,
                    "topicname" to resource.title,
                    "topictype" to when {
                        // The topic type follows the layout choice, and showType 1 is checked
                        // first, ahead of any count-based case.
                        resource.showType == 1 -> "六竖图"
                        // An odd count matches the expanded layout in HypHorizontalGrid. For
                        // example, 5 items give one wide card followed by two rows of two.
                        resource.items.size % 2 == 1 -> "上大图下四图"
                        else -> "六横图"
                    },
                    "topicsort" to (sort?.toString() ?: ""),
                    "eventtime" to KMPTimeUtil.getCurrentMilliSeconds().toString(),
                    "osVersion" to getSystemVersion()
                )
            )
        }
        onItemExposed(item)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 15.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty title hides the whole title row, including the more link.
        if (!resource.title.isEmpty()) {
            // The more label is passed only when onMoreClick exists. The click lambda still uses a
            // safe call, so a null handler does nothing.
            TitleRow(
                resource.title,
                if (onMoreClick != null) "更多" else null,
                { onMoreClick?.invoke() }
            )
        }

        if (resource.showType == 1) {
            HypVerticalGrid(
                list = resource.items,
                onClick = onItemClick,
                onShow = onItemExposureInternal
            )
        } else {
            HypHorizontalGrid(
                list = resource.items,
                onClick = onItemClick,
                onShow = onItemExposureInternal
            )
        }
    }
}

/**
 * Lays out items three per row using vertical images. Each image has a width-to-height ratio of
 * 0.72, so its height is about 1.39 times its width.
 */
@Composable
private fun HypVerticalGrid(
    list: List<HypResourceItemUiModel>,
    onClick: (HypResourceItemUiModel) -> Unit,
    onShow: (HypResourceItemUiModel) -> Unit
) {
    // Because remember is keyed on list, the rows are re-chunked only when the list changes. For
    // example, 7 items give rows of 3, 3 and 1.
    val rows = remember(list) { list.chunked(3) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        rows.forEach { rowList ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                rowList.forEach { item ->
                    HypGameCard(
                        model = item,
                        imageUrl = item.verticalImageUrl,
                        ratio = 0.72f,
                        onClick = onClick,
                        onShow = onShow,
                        modifier = Modifier.weight(1f)
                    )
                }
                // Short rows are padded with weighted spacers so each card keeps one third of the
                // width. A row of 1 gets 2 spacers.
                repeat(3 - rowList.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Lays out items in pairs using horizontal images at a ratio of 1.65. When the count is odd, one
 * wide lead card at a ratio of 2.15 comes first.
 */
@Composable
private fun HypHorizontalGrid(
    list: List<HypResourceItemUiModel>,
    onClick: (HypResourceItemUiModel) -> Unit,
    onShow: (HypResourceItemUiModel) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // With an odd count, the first item is shown alone at full width, which leaves an even
        // number for the pairs. An empty list counts as even, so first() is not reached for it.
        val isExpanded = list.size % 2 == 1
        var listData = list
        if (isExpanded) {
            val first = listData.first()
            HypGameCard(
                model = first,
                imageUrl = first.horizontalImageUrl,
                ratio = 2.15f,
                onClick = onClick,
                onShow = onShow
            )
            // Drops the lead item that was already shown so it does not appear again in a pair.
            listData = listData.drop(1)
        }
        // Keyed on the remaining list. For example, 5 items leave 4, which are chunked into two
        // rows of two.
        remember(listData) { listData.chunked(2) }.forEach { rowList ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                rowList.forEach { item ->
                    HypGameCard(
                        model = item,
                        imageUrl = item.horizontalImageUrl,
                        ratio = 1.65f,
                        onClick = onClick,
                        onShow = onShow,
                        modifier = Modifier.weight(1f)
                    )
                }
                repeat(2 - rowList.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * A single card shows an image cropped into a rounded box of the given aspect ratio and an
 * optional one-line title. It also handles click and one-time exposure detection.
 */
@Composable
private fun HypGameCard(
    model: HypResourceItemUiModel,
    imageUrl: String?,
    ratio: Float,
    onClick: (HypResourceItemUiModel) -> Unit,
    onShow: (HypResourceItemUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // The root view's width and height serve as the visible area in the bounds test below.
    val view = LocalView.current.rootView
    // The flag is keyed on model.id, so a card that now shows a different item starts unexposed.
    // The same id keeps its flag across recompositions and reports only once.
    var exposed by remember(model.id) { mutableStateOf(false) }

    val cardModifier = modifier.onGloballyPositioned { coordinates ->
        if (!exposed) {
            // This check runs on each position change until the card is exposed, so a card that is
            // scrolled into view later still reports.
            val bounds = coordinates.boundsInWindow()
            // A card counts as visible when it has a non-zero size and overlaps the root view at
            // all. For example, a card whose top is 1 px above the view's bottom edge already
            // passes.
            val isVisible = bounds.width > 0f &&
                bounds.height > 0f &&
                bounds.left < view.width &&
                bounds.top < view.height &&
                bounds.right > 0f &&
                bounds.bottom > 0f
            if (isVisible) {
                // The flag is set before the callback so that later layout passes skip the check.
                exposed = true
                onShow(model)
            }
        }
    }

    Column(
        modifier = cardModifier.noEffectClickable {
            onClick(model)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The placeholder and the error state share the default image, and the grey background
        // shows behind any transparent areas.
        AsyncImage(
            model = imageUrl,
            contentDescription = model.title,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ratio)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFEAECEF)),
            placeholder = painterResource(
                Res.drawable.tcastDefaultImage
            ),
            error = painterResource(
                Res.drawable.tcastDefaultImage
            ),
            contentScale = ContentScale.Crop
        )

        // The title is limited to one line and ends in an ellipsis when it is longer.
        if (!model.title.isEmpty()) {
            Text(
                text = model.title,
                modifier = Modifier.padding(top = 6.dp),
                color = Color(0xFF333333),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        } else {
            // Without a title, a 4dp spacer leaves a small gap below the image instead.
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}
