/*
 * Draws an episode picker for a detail screen from a TempExistBean and its list of
 * TempPlayListBean items. EpisodeSection is the entry point: it shows a header, a horizontal strip
 * of episode items and, on tapping the header link, EpisodeMoreSheet, a bottom sheet that lists
 * the same episodes. The caller owns the selected index and learns of taps through onSelect, while
 * EpisodeSection keeps only the sheet's open flag. listStyle picks which item composable draws
 * each episode, in dark-background variants for the strip and light variants for the white sheet.
 * TagLabel adds corner badges, and episodeKey supplies the keys for every lazy list.
 */
package com.example.shared.feature.detail

import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.cachedHxIcon
import cn.evvitra.ad.inland.resources.cachedNextIcon
import cn.evvitra.ad.inland.resources.cachedTVipIcon
import cn.evvitra.ad.inland.resources.cachedWzbIcon
import cn.evvitra.ad.inland.resources.cachedYgIcon
import cn.evvitra.ad.inland.resources.cachedZpIcon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed as gridItemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.example.shared.feature.detail.domain.TempExistBean
import com.example.shared.feature.detail.domain.TempPlayListBean
import org.jetbrains.compose.resources.imageResource

/**
 * Bottom sheet with the full episode list. Style 1 gives poster rows, style 2 gives a text column,
 * and style 3 or any other value gives a five-column grid of play-icon tiles. Each item click
 * calls onSelect with its index and then onDismiss, so picking an episode also closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EpisodeMoreSheet(
    visible: Boolean,
    title: String,
    listStyle: Int,
    list: List<TempPlayListBean>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    onDismiss: () -> Unit
) {
    // Returning before the sheet state is remembered drops that state while the sheet is hidden,
    // so each opening starts with a new sheet state.
    if (!visible) {
        return
    }
    // skipPartiallyExpanded = true opens the sheet fully instead of stopping at a partial height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The sheet content is capped at half of the window height.
    val f = with(LocalDensity.current) {
        (LocalView.current.rootView.height * 0.5f).toDp()
    }
    // The container is white, which is why the sheet uses the EpisodeMore item variants with a
    // light gray background and black text rather than the white-on-dark strip items.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // f is in dp: a root view 2400 px tall at density 3 gives 1200 px, which is 400 dp.
        // heightIn only caps the height, so a short list gives a shorter sheet, and a longer list
        // scrolls inside its lazy layout.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = f)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            androidx.compose.material3.Text(
                text = title,
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // Style 3 uses five fixed columns, so 12 episodes fill two full rows and a third row
            // with two tiles.
            if (listStyle == 3) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(5),
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp),
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(
                        10.dp
                    )
                ) {
                    // Keys come from episodeKey and must be unique within the grid, because lazy
                    // layouts reject duplicate keys at runtime.
                    gridItemsIndexed(
                        items = list,
                        key = { index, item -> episodeKey(item, index) }) { index, item ->
                        EpisodeMorePlayIconItem(item, index, index == selectedIndex) {
                            // onSelect runs first so the caller gets the index before the close.
                            // EpisodeSection's onSelect already clears showSheet, so this
                            // onDismiss only sets it to false again.
                            onSelect(it)
                            onDismiss()
                        }
                    }
                }
            } else if (listStyle != 1) {
                if (listStyle == 2) {
                    LazyColumn(verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp)) {
                        itemsIndexed(
                            items = list,
                            key = { index, item -> episodeKey(item, index) }) { index, item ->
                            EpisodeMoreTextItem(item, index, index == selectedIndex) {
                                onSelect(it)
                                onDismiss()
                            }
                        }
                    }
                } else {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(5),
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp),
                        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(
                            10.dp
                        )
                    ) {
                        gridItemsIndexed(
                            items = list,
                            key = { index, item -> episodeKey(item, index) }) { index, item ->
                            EpisodeMorePlayIconItem(item, index, index == selectedIndex) {
                                onSelect(it)
                                onDismiss()
                            }
                        }
                    }
                }
            } else {
                // Style 1 poster rows are spaced 12 dp apart. EpisodeMorePosterItem also adds its
                // own 15 dp top padding, so the visible gap is larger.
                LazyColumn(verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp)) {
                    itemsIndexed(
                        items = list,
                        key = { index, item -> episodeKey(item, index) }) { index, item ->
                        EpisodeMorePosterItem(item, index, index == selectedIndex) {
                            onSelect(it)
                            onDismiss()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Square 58 dp tile for the dark inline strip. A selected tile replaces its label with a play
 * arrow. Otherwise the label is set, then name, then an empty string.
 */
@Composable
internal fun EpisodeItemPlayIcon(
    bean: TempPlayListBean,
    index: Int,
    selected: Boolean,
    onClick: (Int) -> Unit
) {
    Box(
        modifier = Modifier
            .size(58.dp)
            .background(Color(0x14FFFFFF), RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = if (selected) Color(0xFFE40B17) else Color.Transparent,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable { onClick(index) },
        contentAlignment = Alignment.Center
    ) {
        if (selected) {
            Icon(
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = "play",
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )
        } else {
            Text(
                text = bean.set ?: bean.name.orEmpty(),
                color = Color.White,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // drm "1" overrides states with the "vip" badge. For example, drm "1" with states "2"
        // shows cachedTVipIcon, not cachedYgIcon. A null tag draws no badge.
        val tag = if (bean.drm == "1") "vip" else bean.states
        tag?.let {
            // TagLabel gets an empty variant here, so a state of "1" draws nothing on these tiles.
            // TagLabel aligns to TopEnd inside this inner Box, which itself sits at the tile's
            // top-end corner.
            Box(modifier = Modifier.align(Alignment.TopEnd)) {
                TagLabel(this, it, "")
            }
        }
    }
}

/**
 * Fixed 155×85 dp card that shows the name in up to three lines. Selection is shown by both a red
 * border and red text.
 */
@Composable
internal fun EpisodeItemText(
    bean: TempPlayListBean,
    index: Int,
    selected: Boolean,
    onClick: (Int) -> Unit
) {
    Box(
        modifier = Modifier
            .width(155.dp)
            .height(85.dp)
            .background(Color(0x14FFFFFF), RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = if (selected) Color(0xFFE40B17) else Color.Transparent,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable { onClick(index) },
        contentAlignment = Alignment.Center
    ) {
        androidx.compose.material3.Text(
            text = bean.name.orEmpty(),
            color = if (selected) Color(0xFFE40B17) else Color(0xFFE6FFFFFF),
            fontSize = 14.sp,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(horizontal = 5.dp)
        )
        // The badge here comes from states only; drm is not checked, unlike the play-icon tiles.
        // The variant "完整版" lets state "1" show cachedWzbIcon. This Box's own scope is passed, so
        // the badge pins to the card's top-end corner.
        bean.states?.let { TagLabel(this, it, "完整版") }
    }
}

/**
 * Poster card for style 1 in the strip. It shows a cropped thumbnail with a bottom-dark gradient,
 * the duration and a badge, with the name on one line below. The whole column is clickable.
 */
@Composable
internal fun EpisodeItemPoster(
    bean: TempPlayListBean,
    index: Int,
    selected: Boolean,
    onClick: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .width(154.5.dp)
            .clickable { onClick(index) }, horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .width(154.5.dp)
                .height(85.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.BottomEnd
        ) {
            AsyncImage(
                model = bean.pictureUrl, contentDescription = bean.name,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
            // The gradient's endY is in pixels, not dp. At density 2 the 85 dp box is 170 px tall,
            // so its bottom edge reaches only about 170/220 of the way to the 0xBF black. At
            // density 3 (255 px) the last 35 px are fully at that color.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color(0xBF000000)
                            ), startY = 0f, endY = 220f
                        )
                    )
            )
            // The duration is rewritten by removing every "s" and turning every "m" into ":". For
            // example, "12m30s" becomes "12:30", and "45s" becomes "45" with no colon.
            bean.duration?.let {
                androidx.compose.material3.Text(
                    text = it.replace(
                        "s",
                        ""
                    ).replace("m", ":"),
                    fontSize = 10.sp,
                    color = Color(0xE6FFFFFF),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(6.dp)
                )
            }
            // The variant "正片" means state "1" shows cachedZpIcon. drm is not consulted for
            // posters.
            bean.states?.let { TagLabel(this, it, "正片") }
        }
        // The name is 140 dp wide inside the 154.5 dp column and is cut to one line with an
        // ellipsis.
        Text(
            text = bean.name.orEmpty(),
            modifier = Modifier
                .width(140.dp)
                .padding(top = 7.dp),
            color = Color(if (selected) 0xFFE40B17 else 0xFFE6FFFFFF),
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

// Badge image in the top-end corner for an episode state code or the vip marker.
@Composable
private fun TagLabel(scope: BoxScope, tag: String, variant: String) {
    // State "1" only draws with a non-empty variant. Callers passing "" (the play-icon tiles)
    // therefore show no badge for it.
    if (tag == "1" && variant.isEmpty()) {
        return
    }
    with(scope) {
        Box(
            modifier = Modifier.align(Alignment.TopEnd),
            contentAlignment = Alignment.TopStart
        ) {
            // Only "1", "2", "4", "7" and "vip" draw an image. Any other tag leaves an empty Box,
            // and so does "1" with a variant other than the two checked below.
            when (tag) {
                "1" -> {
                    if (variant == "完整版") {
                        // tint = Color.Unspecified keeps the bitmap's own colors instead of
                        // tinting it with the content color. This badge is 36 dp wide, wider than
                        // the 28 dp used by the others.
                        Icon(
                            bitmap = imageResource(
                                Res.drawable.cachedWzbIcon
                            ),
                            contentDescription = null,
                            tint = Color.Unspecified,
                            modifier = Modifier
                                .width(36.dp)
                                .height(18.dp)
                        )
                    } else if (variant == "正片") {
                        Icon(
                            bitmap = imageResource(
                                Res.drawable.cachedZpIcon
                            ),
                            contentDescription = null,
                            tint = Color.Unspecified,
                            modifier = Modifier
                                .width(28.dp)
                                .height(18.dp)
                        )
                    }
                }

                "2" -> {
                    Icon(
                        bitmap = imageResource(
                            Res.drawable.cachedYgIcon
                        ),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .width(28.dp)
                            .height(18.dp)
                    )
                }

                "4" -> {
                    Icon(
                        bitmap = imageResource(
                            Res.drawable.cachedHxIcon
                        ),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .width(28.dp)
                            .height(18.dp)
                    )
                }

                "7" -> {
                    Icon(
                        bitmap = imageResource(
                            Res.drawable.cachedNextIcon
                        ),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .width(28.dp)
                            .height(18.dp)
                    )
                }

                "vip" -> {
                    // The vip badge is smaller, at 22×12 dp, than the 18 dp-high state badges.
                    Icon(
                        bitmap = imageResource(
                            Res.drawable.cachedTVipIcon
                        ),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .width(22.dp)
                            .height(12.dp)
                    )
                }
            }
        }
    }
}

/**
 * Sheet counterpart of EpisodeItemPlayIcon. It has a light gray background, a black 16 dp arrow
 * and a 16 sp black label to suit the white sheet. Its label and badge rules are the same,
 * including the empty variant that hides state "1".
 */
@Composable
internal fun EpisodeMorePlayIconItem(
    bean: TempPlayListBean,
    index: Int,
    selected: Boolean,
    onClick: (Int) -> Unit
) {
    Box(
        modifier = Modifier
            .size(58.dp)
            .background(Color(0xFFEFF1F2), RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = if (selected) Color(0xFFE40B17) else Color.Transparent,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable { onClick(index) },
        contentAlignment = Alignment.Center
    ) {
        if (selected) {
            Icon(
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = "play",
                modifier = Modifier.size(16.dp),
                tint = Color.Black
            )
        } else {
            androidx.compose.material3.Text(
                text = bean.set ?: bean.name.orEmpty(),
                color = Color(0xFF000000),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        val tag = if (bean.drm == "1") "vip" else bean.states
        tag?.let {
            Box(modifier = Modifier.align(Alignment.TopEnd)) {
                TagLabel(this, it, "")
            }
        }
    }
}

/**
 * Full-width 70 dp row used by style 2 in the sheet. It has no border, so selection shows only as
 * red text. The name is left-aligned with 20 dp padding and limited to two lines.
 */
@Composable
internal fun EpisodeMoreTextItem(
    bean: TempPlayListBean,
    index: Int,
    selected: Boolean,
    onClick: (Int) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(Color(0xFFEFF1F2), RoundedCornerShape(8.dp))
            .clickable { onClick(index) },
        contentAlignment = Alignment.Center
    ) {
        androidx.compose.material3.Text(
            text = bean.name.orEmpty(),
            color = Color(if (selected) 0xFFE40B17 else 0xFF000000),
            fontSize = 14.sp,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .align(Alignment.CenterStart),
            maxLines = 2
        )
        // Unlike EpisodeItemText, this row checks drm, so a drm "1" episode shows the vip badge.
        // The variant "完整版" makes state "1" show cachedWzbIcon.
        val tag = if (bean.drm == "1") "vip" else bean.states
        tag?.let {
            Box(modifier = Modifier.align(Alignment.TopEnd)) {
                TagLabel(this, it, "完整版")
            }
        }
    }
}

/**
 * The selected index belongs to the caller; this composable only reports taps through onSelect.
 * Both the strip and the sheet mark an item as selected by comparing its position with
 * selectedIndex.
 */
@Composable
fun EpisodeSection(bean: TempExistBean?, selectedIndex: Int, onSelect: (Int) -> Unit) {
    val list = bean?.list ?: emptyList()
    // A null bean or an empty list shows only a placeholder text and returns. No header, strip or
    // sheet is drawn, and the remember below is not reached.
    if (bean == null || list.isEmpty()) {
        androidx.compose.material3.Text(text = "暂无分集数据", color = Color(0xFFBFBFBF))
        return
    }
    // briefStyle decides only the title and link text, while listStyle decides the item layout;
    // the two fields are read independently.
    val defaultTitle = when (bean.briefStyle) {
        3 -> "选集"
        1, 2 -> "专辑列表"
        else -> "本期看点"
    }
    // A null or blank listTitle falls back to the default. For example, "  " with briefStyle 3
    // gives "选集".
    val title = bean.listTitle?.takeUnless { it.isBlank() } ?: defaultTitle
    val moreText = when (bean.briefStyle) {
        // For example, lastUpdateSet 12 gives "更新至12集". A null value gives empty link text, but
        // the arrow beside it still opens the sheet.
        3 -> bean.lastUpdateSet?.let { "更新至${it.toInt()}集" } ?: ""
        else -> "更多内容"
    }
    // The sheet starts closed and survives recomposition. Only the header tap sets it to true; the
    // sheet's select and dismiss callbacks set it back to false.
    var showSheet by remember { mutableStateOf(false) }
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        androidx.compose.material3.Text(text = title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Only the link text and arrow are clickable, not the title or the rest of the header
            // row.
            Row(modifier = Modifier.clickable { showSheet = true }, verticalAlignment = Alignment.CenterVertically) {
                androidx.compose.material3.Text(text = moreText, color = Color(0xFFE6FFFFFF), fontSize = 12.sp)
                Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = "更多", tint = Color(0xFFE6FFFFFF), modifier = Modifier.size(18.dp))
            }
        }
    }
    // A null listStyle becomes 0, which gives play-icon tiles in both the strip and the sheet.
    val listStyle = bean.listStyle ?: 0
    androidx.compose.foundation.lazy.LazyRow(horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp)) {
        itemsIndexed(
            items = list,
            key = { index, item -> episodeKey(item, index) },
            contentType = { _, _ -> listStyle }
        ) { index, item ->
            when (listStyle) {
                // Style 1 gives posters and style 2 gives text cards. Every other value, including
                // 3, gives play-icon tiles; this matches the sheet's mapping apart from its
                // separate grid branch for 3.
                1 -> EpisodeItemPoster(item, index, index == selectedIndex, onSelect)
                2 -> EpisodeItemText(item, index, index == selectedIndex, onSelect)
                else -> EpisodeItemPlayIcon(item, index, index == selectedIndex, onSelect)
            }
        }
    }
    // The onSelect wrapper forwards the index and also closes the sheet. The sheet itself calls
    // onDismiss after it, which closes it a second time.
    EpisodeMoreSheet(
        visible = showSheet,
        title = title,
        listStyle = listStyle,
        list = list,
        selectedIndex = selectedIndex,
        onSelect = { index ->
            onSelect(index)
            showSheet = false
        },
        onDismiss = { showSheet = false }
    )
}

/**
 * Sheet row for style 1. It has a 100×65 dp thumbnail on the left and the name on the right. The
 * gradient runs the other way from the strip poster, dark at the top and fading downward.
 */
@Composable
internal fun EpisodeMorePosterItem(
    bean: TempPlayListBean,
    index: Int,
    selected: Boolean,
    onClick: (Int) -> Unit
) {
    // Padding comes before clickable, so the 10/15 dp margin lies outside the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 15.dp, end = 10.dp)
            .clickable { onClick(index) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(100.dp)
                .height(65.dp)
                .clip(RoundedCornerShape(8.dp)), contentAlignment = Alignment.BottomCenter
        ) {
            AsyncImage(
                model = bean.pictureUrl, contentDescription = bean.name,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
            // The gradient runs from 0x7F black at the top to transparent at 220 px. At density 2
            // the 65 dp box is 130 px, so its bottom is still partly shaded.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color(0x7F000000),
                                Color.Transparent
                            ), startY = 0f, endY = 220f
                        )
                    )
            )
            // The same duration rewrite as the strip poster: "3m05s" becomes "3:05".
            bean.duration?.let {
                androidx.compose.material3.Text(
                    text = it.replace(
                        "s",
                        ""
                    ).replace("m", ":"),
                    fontSize = 10.sp,
                    color = Color(0xE6FFFFFF),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(6.dp)
                )
            }
            // The badge comes from states only, with variant "正片", so state "1" shows
            // cachedZpIcon.
            bean.states?.let { TagLabel(this, it, "正片") }
        }
        // weight(1f) lets the name take all the width left after the thumbnail and its 15 dp start
        // padding, in up to two lines.
        androidx.compose.material3.Text(
            text = bean.name.orEmpty(),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .padding(start = 15.dp)
                .weight(1f),
            maxLines = 2,
            color = Color(if (selected) 0xFFE40B17 else 0xFF000000)
        )
    }
}

// Stable list key: the first non-blank of vid, index and set, else a positional fallback.
private fun episodeKey(item: TempPlayListBean, index: Int): String {
    // For example, vid "" and index "3" give "3", and an item with all three fields null or blank
    // at position 5 gives "episode-5". Keys from different fields share one namespace, so one
    // item's vid equal to another's set would be a duplicate key, which lazy lists reject.
    return item.vid?.takeUnless { it.isBlank() }
        ?: item.index?.takeUnless { it.isBlank() }
        ?: item.set?.takeUnless { it.isBlank() }
        ?: "episode-$index"
}
