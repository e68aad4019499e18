/*
 * Shows the user's cloud-disk photos as a scrolling list of date groups, each with a pinned date
 * header above a four-column grid of thumbnails. The screen reads two flows from the view model,
 * the groups and a more-pages flag. It calls loadPhotoList(token) once on entry and again whenever
 * the list's end is in view while more pages remain. A back tap emits Event.OnBack, and a
 * thumbnail tap emits a detail event carrying that file's id, name and the same token.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.example.shared.feature.baiduDisk.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


import coil3.compose.AsyncImage

import com.example.shared.common.config.color333333
import com.example.shared.common.config.colorWhite
import com.example.shared.feature.baiduDisk.domain.BaiduFileItem
import com.example.shared.feature.baiduDisk.model.BaiduViewModel
import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskEvent
import com.example.shared.foundation.extend.noEffectClickable
import com.example.shared.navigraph.event.Event

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcast_default_image
import cn.evvitra.ad.inland.resources.tcast_image_title

@Composable
fun BaiduPhotoScreen(
    viewModel:BaiduViewModel,
    token: String,
    onClick: (Event) -> Unit,
) {
    // Collected as state, so any new value of either flow recomposes the list and re-keys the
    // load-more effect below.
    val photoGroup by viewModel.photoGroup.collectAsState()
    val hasMore by viewModel.hasMore.collectAsState()

    // Shared by the LazyColumn, which updates it on scroll, and by the derived check below, which
    // reads its layout info.
    val listState = rememberLazyListState()
    // 监听滚动到底部
    val shouldLoadMore by remember {
        derivedStateOf {
            // With nothing laid out yet there is no last visible item, and the check reports
            // false.
            val lastVisibleItemIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                ?: return@derivedStateOf false
            // Each group adds two items, its header and its grid, plus one footer item. With 3
            // groups that is 7 items, so loading is wanted once index 5 (the last grid) or index 6
            // (the footer) is visible.
            lastVisibleItemIndex >= listState.layoutInfo.totalItemsCount - 2
        }
    }

    // 触发加载更多
    LaunchedEffect(shouldLoadMore, hasMore, photoGroup) {
        // Also keyed on the loaded groups, so it reruns when a page arrives. If the end is still
        // in view then, the next page is requested without further scrolling.
        if (shouldLoadMore && hasMore) {
            viewModel.loadPhotoList(token)
        }
    }

    // Runs once per entry into composition. With an empty list and hasMore true, the lone footer
    // is the last visible item (0 >= 1 - 2), so the keyed effect above can also call loadPhotoList
    // at start.
    LaunchedEffect(Unit) {
        viewModel.loadPhotoList(token)
    }

    // systemBarsPadding keeps the title and the list out from under the status and navigation
    // bars.
    Column(
        modifier = Modifier.fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        BaiduPhotoTitle(
            title = stringResource(Res.string.tcast_image_title),
            onClick = {
                onClick(Event.OnBack)
            }
        )
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = 16.dp)
        ) {
            // The whole grid of a group is a single lazy item, so all of that group's thumbnails
            // are composed together rather than row by row.
            photoGroup.forEach { group ->
                // 分组头部
                stickyHeader {
                    // The opaque white background hides thumbnails that scroll beneath the pinned
                    // header.
                    Text(
                        text = group.dateHeader,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        color = color333333,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorWhite)
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                    )
                }
                // 分组内容
                item {
                    // The grid reports only an index, which is mapped back to the file in this
                    // same group before the event is built.
                    PhotoGrid(files = group.files) { photo ->
                        val file = group.files[photo]
                        onClick(
                            BaiduDiskEvent.OnBaiduDiskPhotoDetail(
                                file.fsId,
                                file.serverFilename,
                                token
                            )
                        )
                    }
                }
            }

            // 加载更多
            item {
                // The spinner shows while more pages remain, the end marker shows only once
                // something has loaded, and an empty, finished list shows neither.
                if (hasMore) {
                    LoadingFooter()
                } else if (photoGroup.isNotEmpty()) {
                    NoMoreDataFooter()
                }
            }
        }
    }
}

/**
 * A 44dp bar with a back control at the start edge and a one-line title centred across the full
 * width.
 */
@Composable
fun BaiduPhotoTitle(title:String, onClick: () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(44.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The click modifier is applied before the start padding, so the 16dp inset is part of the
        // tap area, which also spans the bar's full height.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .noEffectClickable {
                    onClick()
                }
                .padding(start = 16.dp)
                .align(Alignment.CenterStart),
            contentAlignment = Alignment.Center
        ) {
            // Color.Unspecified draws the vector in its own colours instead of applying a tint.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                tint = Color.Unspecified
            )
        }
        // The title is centred on the whole bar, not on the space after the icon, and a long title
        // is cut with an ellipsis.
        Text(
            modifier = Modifier
                .align(Alignment.Center),
            text = title,
            color = Color(0xFF333333),
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * 每行4个的照片网格
 */
@Composable
fun PhotoGrid(
    files: List<BaiduFileItem>,
    onItemClick: (Int) -> Unit
) {
    // Each cell takes a quarter of the row width, so four fit per row. For example, 10 files give
    // rows of 4, 4 and 2, with the last row starting at the left.
    FlowRow(
        modifier = Modifier.padding(horizontal = 8.dp),
        maxItemsInEachRow = 4
    ) {
        // Padding comes before clickable and background, so each cell's grey area and tap area sit
        // inside a 4dp gap. Cells do not touch.
        files.forEachIndexed { index,file ->
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.25f) // 每行4个
                    .aspectRatio(1f)
                    .padding(4.dp)
                    .clickable { onItemClick(index) }
                    .background(Color.LightGray)
                ,
                contentAlignment = Alignment.TopStart
            ) {
                // The default image shows while the thumbnail loads and if it fails, and Crop
                // fills the square cell.
                AsyncImage(
                    model = file.thumbs?.icon,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painterResource(Res.drawable.tcast_default_image),
                    error = painterResource(Res.drawable.tcast_default_image),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
