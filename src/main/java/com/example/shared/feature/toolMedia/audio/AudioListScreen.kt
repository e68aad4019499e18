package com.example.shared.feature.toolMedia.audio

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


import coil3.compose.AsyncImage

import com.example.shared.base.viewModel.UiEvent
import com.example.shared.common.config.color333333
import com.example.shared.common.ui.PagingListFooter
import com.example.shared.common.ui.PagingLoadMoreEffect
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.tool.navigraph.ToolEvent
import com.example.shared.feature.toolMedia.bean.MedialMusic
import com.example.shared.feature.toolMedia.bean.PermissionState
import com.example.shared.feature.toolMedia.video.list.PermissionPlaceholder
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.event.Event

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.cachedTvEmptyIcon
import cn.evvitra.ad.inland.resources.localMusicTitle
import cn.evvitra.ad.inland.resources.tcastMusicTitle
import cn.evvitra.ad.inland.resources.tcast_default_musicalbum

@Composable
fun AudioListCastPageScreen(
    mediaViewModel: AudioViewModel,
    onClick: (e: Event) -> Unit
) {
    val audioPermissionState by mediaViewModel.audioPermissionState.collectAsState()

    // 进入页面时自动触发一次权限请求
    LaunchedEffect(Unit) {
        mediaViewModel.requestAudioPermission()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(), // 适配全面屏
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // 1. 标题栏
            TCastTitleBar(
                stringResource(Res.string.tcastMusicTitle),
                { onClick(Event.OnBack) }
            )

            // 2. 内容区域（占满所有剩余空间）
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // 根据权限状态切换显示内容
                when (audioPermissionState) {
                    // Every state other than Granted, including the state before the first request
                    // answers, shows the placeholder with a retry action.
                    PermissionState.Granted -> {
                        // 有权限：显示音频列表
                        LocalMusicListScreen(mediaViewModel, onClick)
                    }

                    else -> {
                        // 没权限：显示占位内容
                        PermissionPlaceholder(
                            "需要授予音频权限才能使用此功能",
                            { mediaViewModel.requestAudioPermission() }
                        )
                    }
                }
            }
        }
    }
}

/**
 * The opaque background stops rows that scroll beneath the sticky header from showing through it.
 */
@Composable
private fun HeaderItem(letter: String) {
    // 1. 创建一个容器来包裹字母
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFf5f5f5))
            .padding(horizontal = 16.dp, vertical = 4.dp)
    ) {
        Text(
            text = letter,
            color = Color.Gray,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

@Composable
fun LocalMusicListScreen(
    viewModel: AudioViewModel,
    onClick: (e: Event) -> Unit
) {
    // 收集分组 StateFlow
    val groupedMusicList by viewModel.groupedMusicList.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isEndReached by viewModel.isEndReached.collectAsState()
    val listState = rememberLazyListState()
    // Fallback text for a row whose title or artist is an empty string.
    val unknown = stringResource(Res.string.localMusicTitle)

    // Collects for as long as this composable stays composed. Toasts are therefore shown only
    // while permission is granted and the list is on screen.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect { event ->
            if (event is UiEvent.ShowToast) {
                KMPToastUtils.showToast(event.message)
            }
        }
    }

    // Runs once per entry into composition and reads the list only at that moment. A list already
    // held by the view model is kept as is. Only an empty one resets paging and loads the first
    // page.
    LaunchedEffect(Unit) {
        if (groupedMusicList.isEmpty()) {
            viewModel.resetRequest()
            viewModel.loadMusics()
        }
    }

    PagingLoadMoreEffect(listState, isLoading, isEndReached) {
        viewModel.loadMusics()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // The empty placeholder needs both an empty list and no load in progress. During the first
        // load the list branch renders with only the footer item.
        if (groupedMusicList.isEmpty() && !isLoading) {
            // 无音频文件 - 居中显示
            Image(
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .padding(top = 100.dp)
                    .size(width = 180.dp, height = 132.dp),
                painter = painterResource(Res.drawable.cachedTvEmptyIcon),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            Text(
                text = "没有找到此类文件",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 20.dp),
                color = color333333,
                fontSize = 14.sp,
            )
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                // LazyColumn keys must be unique across the whole list, so music ids must not
                // repeat between groups. The "header_" prefix keeps header keys apart from item
                // keys.
                groupedMusicList.forEach { (header, groupMusics) ->
                    stickyHeader(key = "header_$header") {
                        HeaderItem(header)
                    }
                    items(
                        count = groupMusics.size,
                        key = { groupMusics[it].id } // 使用 MedialMusic id 作为 key
                    ) { musicIndex ->
                        val item = groupMusics[musicIndex]
                        // 点击回调按歌曲 id 缓存
                        val musicClick = remember(item.id) { { onClick(ToolEvent.OnAudioPlay(item.id)) } }
                        MusicListItem(item, unknown, musicClick)
                        // Dividers go only between rows of one group. The last row before the next
                        // header gets none.
                        if (musicIndex < groupMusics.size - 1) {
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                thickness = 0.5.dp,
                                color = Color.LightGray
                            )
                        }
                    }
                }
                // The footer is always the final item, after every group. The last argument tells
                // it whether any music has been loaded.
                item {
                    PagingListFooter(
                        isLoading,
                        isEndReached,
                        groupedMusicList.isNotEmpty()
                    )
                }
            }
        }
    }
}

@Composable
private fun MusicListItem(
    music: MedialMusic,
    unknownHint: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 封面图片
        AsyncImage(
            model = music.coverUri,
            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
                .clip(MaterialTheme.shapes.small),
            placeholder = painterResource(Res.drawable.tcast_default_musicalbum),
            error = painterResource(Res.drawable.tcast_default_musicalbum),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.width(16.dp))

        // Weight gives the texts all the width left after the cover and duration, so the duration
        // stays pinned to the row end.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // Single line without wrapping keeps every row the same height however long the title
            // is.
            Text(
                text = music.title.ifEmpty { unknownHint },
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                softWrap = false, maxLines = 1,
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = music.artist.ifEmpty { unknownHint },
                color = Color.Gray,
                fontSize = 12.sp,
                softWrap = false, maxLines = 1,
            )
        }

        Text(
            text = music.totalDuration,
            Modifier.align(Alignment.Bottom).padding(bottom = 6.dp),
            color = Color.Gray,
            fontSize = 12.sp
        )
    }
}
