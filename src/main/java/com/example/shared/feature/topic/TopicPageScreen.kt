/*
 * Shows a topic page: a title bar, rows of filter chips, and a three-column grid of topic cards
 * that pages in more items as the user scrolls. State comes from TopicViewModel.uiState.
 * TopicPageScreen reads only its dataState to choose an overlay, and TopicContentComponent reads
 * the whole state to draw filters, cards, footers or the empty view. User actions go through one
 * remembered TopicCallbacks object: filter, reset and load calls go to the view model, card and
 * back taps go out as Events through onClick, and retry bumps a local counter. That counter
 * restarts the loading effect in TopicContentComponent, so a retry triggers a fresh refresh call
 * with the same ids.
 */
package com.example.shared.feature.topic

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcastDefaultImageHorizontal
import cn.evvitra.ad.inland.resources.tcastIcFilterResultEmpty
import coil3.compose.AsyncImage
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.home.navigraph.HomeEvent
import com.example.shared.feature.topic.domain.TermsBean
import com.example.shared.feature.topic.domain.TermsOption
import com.example.shared.feature.topic.domain.TopicBean
import com.example.shared.feature.topic.model.CommonExceptionType
import com.example.shared.feature.topic.model.TopicViewModel
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.navigraph.event.Event
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.jetbrains.compose.resources.painterResource

/**
 * True when the last visible index is within the last four grid positions. For example, with total
 * 20 the threshold is 16, so index 16 gives true and 15 gives false. The total also counts the
 * loading and end-of-list footer items when they are present.
 */
private fun lastIndex(lastVisibleIndex: Int, total: Int): Boolean = lastVisibleIndex >= total - 4

/**
 * Entry point of the page. topicId, channelId and extraId are passed unchanged to every view model
 * call that loads or filters.
 */
@Composable
fun TopicPageScreen(
    viewModel: TopicViewModel,
    topicId: String,
    channelId: String,
    title: String = "专题",
    extraId: String? = null,
    onClick: (Event) -> Unit,
) {
    // Only dataState is watched here, and it starts from the state flow's current value, so the
    // first frame already shows the right overlay.
    val dataType by viewModel.uiState
        .map { it.dataState }
        .collectAsState(viewModel.uiState.value.dataState)
    // Retry counter. Each increment changes a key of the loading effect in TopicContentComponent,
    // which restarts it, and a non-zero value forces a refresh.
    var refreshSignal by remember { mutableIntStateOf(0) }

    // Keyed on every value the lambdas capture, so a new id or a new onClick rebuilds them instead
    // of leaving a stale one in use. A caller that passes a fresh onClick on each recomposition
    // causes a rebuild each time.
    val callbacks = remember(viewModel, topicId, channelId, extraId, onClick) {
        TopicCallbacks(
            onFilterChanged = { key, value, name ->
                viewModel.onFilterChanged(topicId, channelId, extraId, key, value, name)
            },
            onResetSelections = {
                viewModel.resetSelections(topicId, channelId, extraId)
            },
            onCardClick = { item ->
                val sourceId = item.sourceId?.toIntOrNull()
                if (sourceId != null && item.vid.isNotEmpty()) {
                    onClick(HomeEvent.OnDetail(sourceId, item.vid, item.title))
                } else {
                    KmpLogUtils.d(
                        "TopicPageScreen",
                        "Missing sourceId or vid, skip detail: sourceId=${item.sourceId}, vid=${item.vid}"
                    )
                }
            },
            onBackClick = {
                onClick(Event.OnBack)
            },
            onRefreshRetry = {
                refreshSignal++
            },
        )
    }

    // statusBarsPadding keeps the title bar below the system status bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7FB))
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty title falls back to the same default as the parameter.
        TCastTitleBar(
            title = title.ifEmpty { "专题" },
            onBackClick = callbacks.onBackClick,
            backgroundColor = Color(0xFFF7F7FB)
        )

        // weight(1f) gives this box all the height left under the title bar. The list is always
        // composed, and the overlay for dataType is drawn above it.
        CommonExceptionComponent(
            type = dataType,
            onRetry = callbacks.onRefreshRetry,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            TopicContentComponent(
                model = viewModel,
                topicId = topicId,
                channelId = channelId,
                extraId = extraId,
                refreshSignal = refreshSignal,
                callbacks = callbacks
            )
        }
    }
}

@Composable
private fun TopicContentComponent(
    model: TopicViewModel,
    topicId: String,
    channelId: String,
    extraId: String?,
    refreshSignal: Int,
    callbacks: TopicCallbacks
) {
    // uiState is held in a Compose State, so its reads inside the snapshotFlow below are tracked,
    // and a change to canLoadMore or isLoading re-runs that check even without scrolling.
    val uiState by model.uiState.collectAsState()
    // Remembered so the scroll position survives recomposition and the paging check reads the same
    // layout the grid uses.
    val gridState = rememberLazyGridState()

    // Initial load, and a reload whenever the ids change or a retry bumps refreshSignal.
    var initialLoaded by remember { mutableStateOf(false) }
    LaunchedEffect(topicId, channelId, extraId, refreshSignal) {
        // On a first pass with topics already held by the view model, the existing list is kept
        // and no refresh is fetched. A later pass is an id change or a retry, and refreshes.
        if (!initialLoaded && refreshSignal == 0 && uiState.topics.isNotEmpty()) {
            KmpLogUtils.d("TopicPageScreen", "skip refresh, data already loaded")
        } else {
            model.refresh(topicId, channelId, extraId)
        }
        // initialLoaded lives only while this composable stays in composition. If the content
        // leaves and re-enters, it starts false again, so topics already in the view model are
        // reused rather than refetched.
        initialLoaded = true
    }

    // Call loadMore when list approaches end. Keyed on the ids too, so a later page is asked
    // for the ids shown.
    LaunchedEffect(gridState, topicId, channelId, extraId) {
        // Re-evaluated whenever layout info or the read state changes. distinctUntilChanged lets
        // loadMore fire only when the flag turns from false to true, not on every scroll frame
        // near the end. If a load finishes while the user is still within the last four items and
        // canLoadMore stays true, the flag flips back to true and the next page is requested.
        snapshotFlow {
            // With no visible items the index defaults to 0. The total != 0 test below keeps an
            // empty grid from asking for more.
            val lastVisible = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            val total = gridState.layoutInfo.totalItemsCount
            val canLoadMore = uiState.canLoadMore
            val loading = uiState.isLoading
            total != 0 && lastIndex(lastVisible, total) && canLoadMore && !loading
        }.distinctUntilChanged().collect { shouldLoad ->
            if (shouldLoad) {
                model.loadMore(topicId, channelId, extraId)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7FB)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Filter rows appear only when there are term groups.
        if (uiState.channelList.isNotEmpty()) {
            ChannelFilters(
                list = uiState.channelList,
                selectMap = uiState.selectMap,
                onFilterChanged = callbacks.onFilterChanged,
            )
        }

        // The empty view appears only once loading has stopped. While a load is running with no
        // data, the empty grid stays in place instead.
        if (!uiState.hasData && !uiState.isLoading) {
            EmptyState(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                onReset = callbacks.onResetSelections,
            )
        } else {
            // Three fixed columns with 12dp gaps, so each card gets a third of the width less the
            // gaps and padding.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                state = gridState,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Lazy grid keys must be unique, and two topics may share a vid (an empty one, or
                // an item repeated across pages), so the key takes the position too.
                itemsIndexed(uiState.topics, key = { index, item -> "$index:${item.vid}" }, contentType = { _, _ -> "topic-card" }) { _, item ->
                    TopicCard(
                        bean = item,
                        onClick = { callbacks.onCardClick(item) },
                    )
                }

                // The footer spinner appears only under existing cards, so it marks a page load
                // rather than the first load. maxLineSpan makes it span all three columns.
                if (uiState.isLoading && uiState.topics.isNotEmpty()) {
                    item(
                        contentType = "loading-row",
                        span = { androidx.compose.foundation.lazy.grid.GridItemSpan(maxLineSpan) }
                    ) {
                        LoadingRow()
                    }
                }

                // Shown once no more pages can be loaded. If a load is still running at that
                // moment, both footers can appear together.
                if (!uiState.canLoadMore && uiState.topics.isNotEmpty()) {
                    item(
                        contentType = "bottom-tip",
                        span = { androidx.compose.foundation.lazy.grid.GridItemSpan(maxLineSpan) }
                    ) {
                        BottomTip()
                    }
                }
            }
        }
    }
}

/**
 * Overlays loading or error UI on top of content without removing it. Because content is composed
 * first, the overlays that follow draw above it, and matchParentSize sizes them to the content
 * box.
 */
@Composable
private fun CommonExceptionComponent(
    type: CommonExceptionType,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        content()

        when (type) {
            // Default adds nothing, so only the content shows.
            CommonExceptionType.Default -> Unit
            CommonExceptionType.Loading -> {
                Box(
                    modifier = Modifier.matchParentSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }

            CommonExceptionType.Error -> {
                // The error overlay has no background, so the content underneath stays visible.
                // Its button calls onRetry.
                Box(
                    modifier = Modifier.matchParentSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(text = "加载失败，请重试")
                        TextButton(onClick = onRetry) {
                            ComposableSingletonsTopicPageScreen.refreshButtonLabel(this)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Grid cell: a 155dp cropped image with a rounded clip, a darkening gradient, an optional
 * episode-count badge, and a single-line title.
 */
@Composable
internal fun TopicCard(
    bean: TopicBean,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(155.dp)
                .clip(RoundedCornerShape(5.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            // The same drawable is used while loading and on failure, so a missing or broken
            // pictureUrl still shows an image.
            AsyncImage(
                model = bean.pictureUrl,
                contentDescription = bean.title,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(Res.drawable.tcastDefaultImageHorizontal),
                error = painterResource(Res.drawable.tcastDefaultImageHorizontal),
                contentScale = ContentScale.Crop,
            )

            // The gradient runs from half-opacity black at the top to transparent at 30% of the
            // height, and the lower 70% is untouched.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            0f to Color(0x7F000000),
                            0.3f to Color(0x00000000),
                            1f to Color.Transparent,
                        )
                    ),
            )

            // Null and empty setCount both hide the badge.
            if (!bean.setCount.isNullOrEmpty()) {
                Text(
                    text = "${bean.setCount} 集全",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 6.dp, bottom = 4.dp)
                        .background(Color(0x80000000), RoundedCornerShape(4.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 10.sp,
                )
            }
        }

        // The title is cut to one line with an ellipsis so all cards in a row keep the same
        // height.
        Text(
            text = bean.title,
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth(),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Start,
            maxLines = 1,
        )
    }
}

/**
 * One horizontally scrolling row per term group. key(group.key) ties each row's composition and
 * scroll state to its group when the list changes. Chip keys are option values, which a lazy row
 * requires to be unique within a group.
 */
@Composable
private fun ChannelFilters(
    list: List<TermsBean>,
    selectMap: Map<String, String>,
    onFilterChanged: (groupKey: String, selectedKey: String, selectedValue: String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF7F7FB))
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        list.forEach { group ->
            key(group.key) {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(group.list, key = { it.value }, contentType = { "chip" }) { channel ->
                        ChannelFilterItem(
                            group = group.list,
                            selectMap = selectMap,
                            terms = group,
                            onFilterChanged = onFilterChanged,
                            channel = channel,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The footer shown during page loads, centred in a full-width row.
 */
@Composable
internal fun LoadingRow() {
    RowCentered {
        ComposableSingletonsTopicPageScreen.loadingRowContent()
    }
}

/**
 * The footer shown once the list has ended, centred in the same way as LoadingRow.
 */
@Composable
internal fun BottomTip() {
    RowCentered {
        ComposableSingletonsTopicPageScreen.endOfListTipContent()
    }
}

/**
 * The caller's modifier supplies the weight, so the block centres itself in the space left under
 * the filters. Its button resets selections through onReset.
 */
@Composable
private fun EmptyState(
    modifier: Modifier = Modifier,
    onReset: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(Res.drawable.tcastIcFilterResultEmpty),
            contentDescription = "empty_result",
            modifier = Modifier.size(120.dp),
            contentScale = ContentScale.Crop,
        )
        Text(
            text = "没有找到此类型影片",
            modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
            color = Color(0xFF000000),
            fontSize = 14.sp,
        )
        // The clip comes before clickable so the press ripple stays inside the rounded shape. The
        // border and padding follow, so the touch area includes the padding.
        Text(
            text = "重置筛选条件",
            modifier = Modifier
                .clip(RoundedCornerShape(15.dp))
                .clickable(onClick = onReset)
                .border(1.dp, Color(0xFF000000), RoundedCornerShape(15.dp))
                .padding(horizontal = 14.dp, vertical = 8.dp),
            color = Color(0xFF000000),
            fontSize = 14.sp,
        )
    }
}

/**
 * Centres its content in a full-width row with 12dp vertical padding. The two list footers share
 * it.
 */
@Composable
private fun RowCentered(content: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}

/** One filter chip of a term group; the selected one is the group's value in selectMap. */
@Composable
private fun ChannelFilterItem(
    group: List<TermsOption>,
    selectMap: Map<String, String>,
    terms: TermsBean,
    onFilterChanged: (groupKey: String, selectedKey: String, selectedValue: String) -> Unit,
    channel: TermsOption,
) {
    // With no entry for the group in selectMap, the first option counts as selected. For example,
    // with options [a, b] and no entry, chip a is highlighted. With an entry of b, only chip b is
    // highlighted.
    val selected = (selectMap[terms.key] ?: group.firstOrNull()?.value) == channel.value
    Text(
        text = channel.name,
        modifier = Modifier
            .clip(RoundedCornerShape(15.dp))
            .background(if (selected) Color.White else Color.Transparent)
            .clickable { onFilterChanged(terms.key, channel.value, channel.name) }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = if (selected) Color(0xFFFF3C3C) else Color(0xFF333333),
        fontSize = 13.sp,
    )
}
