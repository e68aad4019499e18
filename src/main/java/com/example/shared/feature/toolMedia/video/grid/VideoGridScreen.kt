/*
 * Shows a screen with a title bar above a four-column grid of one album's videos, driven by
 * VideoGridViewModel. VideoGridScreen collects the view model's list, loading, end-reached and
 * permission flows as state. It starts the first page when the album changes and asks for more
 * pages through PagingLoadMoreEffect as the grid scrolls. Tapping a video sends a ToolEvent to the
 * caller's onClick, and the back button sends Event.OnBack. When permission is Limited, an extra
 * tile drawn by AddMoreGridItem opens a selector and reloads the album once the selector calls
 * back.
 */
package com.example.shared.feature.toolMedia.video.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.shared.common.ui.PagingListFooter
import com.example.shared.common.ui.PagingLoadMoreEffect
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.tool.navigraph.ToolEvent
import com.example.shared.feature.toolMedia.bean.PermissionState
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.PlatformGalleryItemView
import com.example.shared.platform.platformIsIOS
import org.jetbrains.compose.resources.painterResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcastDefaultImageHorizontal

/**
 * Log tag used by both log calls from the add-more tile.
 */
private const val VIDEO_GRID_TAG = "VideoGridScreen"

@Composable
fun VideoGridScreen(
    videoViewModel: VideoGridViewModel,
    title: String,
    albumId: String,
    onClick: (Event) -> Unit
) {
    // Each collectAsState recomposes the screen when its flow emits; list, isLoading and
    // isEndReached feed both the paging effect and the footer.
    val list by videoViewModel.videoList.collectAsState()
    val isLoading by videoViewModel.isLoading.collectAsState()
    val isEndReached by videoViewModel.isEndReached.collectAsState()
    val permissionState by videoViewModel.permissionState.collectAsState()
    // Only PermissionState.Limited shows the add-more tile; every other permission state hides it.
    val showAddMore = permissionState == PermissionState.Limited
    val gridState = rememberLazyGridState()
    // rememberSaveable keeps the last loaded album id when the screen's state is recreated, so the
    // effect below can tell a returning screen from a newly opened album.
    var loadedAlbumId by rememberSaveable { mutableStateOf<String?>(null) }

    // Runs again whenever albumId changes. The first page is reset and loaded while the list
    // is empty or holds another album, so coming back with loaded videos keeps them instead of refetching.
    LaunchedEffect(albumId) {
        // Permission is checked on every run of the effect, even when the loaded videos are kept,
        // so the add-more tile can appear or disappear after coming back.
        videoViewModel.checkVideoPermission()
        // Example: loadedAlbumId "A" and albumId "B" resets and loads B; a non-empty list with
        // loadedAlbumId equal to albumId loads nothing.
        if (list.isEmpty() || loadedAlbumId != albumId) {
            videoViewModel.resetRequest(albumId)
            videoViewModel.loadLimitVideos(albumId)
            // Recorded only after the load is requested, so the next run with the same album and a
            // non-empty list skips loading.
            loadedAlbumId = albumId
        }
    }
    // The lambda only asks for the next page of the current album; PagingLoadMoreEffect decides
    // when to call it from gridState, isLoading and isEndReached.
    PagingLoadMoreEffect(gridState, isLoading, isEndReached) {
        videoViewModel.loadLimitVideos(albumId)
    }

    // 使用 Box 作为根容器
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // 使用 Column 布局标题栏和内容
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题栏使用公共组件，固定在顶部
            TCastTitleBar(
                title = title,
                onBackClick = { onClick(Event.OnBack) }
            )
            // 视频网格
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.fillMaxSize(),
                state = gridState,
                contentPadding = PaddingValues(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Limit Photo Library 模式下在第一个视频前增加显式“添加更多”入口。
                if (showAddMore) {
                    // The fixed key gives this tile an identity separate from the video ids, so it
                    // stays first without colliding with any video item key.
                    item(key = "add_more_videos") {
                        AddMoreGridItem(
                            text = "添加更多",
                            onClick = {
                                KmpLogUtils.i(
                                    VIDEO_GRID_TAG,
                                    "Add more videos clicked, albumId=$albumId, listSize=${list.size}, isLoading=${videoViewModel.isLoading.value}, isEndReached=${videoViewModel.isEndReached.value}; expect open media selector"
                                )
                                // 选择并添加更多视频后回调，重新加载视频列表。
                                videoViewModel.requestAdditionalVideoSelection {
                                    // This runs only when the selector invokes the callback, not
                                    // when the tile is tapped.
                                    KmpLogUtils.i(
                                        VIDEO_GRID_TAG,
                                        "Add more videos callback, reload albumId=$albumId after media selector result"
                                    )
                                    // reloadVideos is used here instead of the resetRequest and
                                    // loadLimitVideos pair from the effect above.
                                    videoViewModel.reloadVideos(albumId)
                                }
                            }
                        )
                    }
                }
                // Video ids are used as item keys, so they must be unique within the list, because
                // LazyVerticalGrid throws on duplicate keys.
                items(list, key = { it.id }) { item ->
                    // 视频项
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .height(120.dp)
                            .clickable {
                                // The video's displayName becomes the play page title, and its id
                                // is passed as phassetId.
                                onClick.invoke(
                                    ToolEvent.OnVideoPlayPage(
                                        title = item.displayName,
                                        phassetId = item.id
                                    )
                                )
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The model is the item id on iOS and the item uri on other platforms.
                        PlatformGalleryItemView(
                            modifier = Modifier.fillMaxSize(),
                            model = if (platformIsIOS()) item.id else item.uri,
                            contentDescription = null,
                            scale = ContentScale.Crop,
                            painter = painterResource(Res.drawable.tcastDefaultImageHorizontal),
                        )
                    }
                }
                // Spans maxLineSpan, the full row of four columns, so the footer sits alone below
                // the last row of videos.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    // hasData is false while the list is empty, so the footer can tell an empty
                    // album apart from a list that has loaded to its end.
                    PagingListFooter(
                        isLoading = isLoading,
                        isEndReached = isEndReached,
                        hasData = list.isNotEmpty()
                    )
                }
            }
        }
    }
}

/**
 * A grey tile with rounded corners at the same 120dp height as a video cell, so it lines up with
 * the videos in the first row.
 */
@Composable
private fun AddMoreGridItem(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFF2F2F2))
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // The newline puts the plus sign on its own line above the label.
        Text(
            text = "+\n$text",
            color = Color(0xFF666666),
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        )
    }
}
