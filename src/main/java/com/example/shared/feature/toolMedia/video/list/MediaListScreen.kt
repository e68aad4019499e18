/*
 * Shows one scrolling list of image albums followed by video albums, built from permission and
 * album state collected from two view models. Permissions are requested on first composition, and
 * rows appear as the album flows update. Only when both permissions are Denied does a centered
 * retry button replace the list; pressing it re-issues both requests. Tapping a row emits that
 * kind's grid-page event with the album's name and id.
 */
package com.example.shared.feature.toolMedia.video.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.tool.navigraph.ToolEvent
import com.example.shared.feature.toolMedia.bean.MediaAlbum
import com.example.shared.feature.toolMedia.bean.PermissionState
import com.example.shared.feature.toolMedia.image.ImageViewModel
import com.example.shared.navigraph.event.Event

/**
 * Top-level retry button content, so one lambda instance is reused across recompositions.
 */
val lambda: @Composable RowScope.() -> Unit = {
                                Text(
                                    "重试",
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }

/**
 * 媒体文件列表（图片相册 + 视频相册）：点相册进入对应的网格页。
 * 没有媒体权限时显示重试按钮，重新申请权限。
 */
@Composable
fun MediaListScreen(viewModel1: VideoListViewModel, viewModel2: ImageViewModel, onEvent: (Event) -> Unit) {
    // Collecting these four flows makes the screen recompose whenever a permission state or an
    // album list changes.
    val videoPermission by viewModel1.videoPermissionState.collectAsState()
    val imagePermission by viewModel2.permissionState.collectAsState()
    val videoAlbums by viewModel1.videoThumb.collectAsState()
    val imageAlbums by viewModel2.imagesThumb.collectAsState()

    // Keyed on Unit, so both requests run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel2.requestImagePermission()
        viewModel1.requestVideoPermission()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding()
    ) {
        TCastTitleBar(title = "媒体文件", onBackClick = { onEvent(Event.OnBack) })
        // With video Denied and images Granted, denied is false and the list shows image albums
        // only; NotDetermined also falls through to the list.
        val denied = listOf(videoPermission, imagePermission).all { it == PermissionState.Denied }
        if (denied) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Button(onClick = {
                    viewModel2.requestImagePermission()
                    viewModel1.requestVideoPermission()
                }, content = lambda)
            }
            // Exits the Column content early so the LazyColumn is not emitted.
            return@Column
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // LazyColumn keys must be unique across both lists, so an image album and a video
            // album that both have id 5 become image_5 and video_5.
            items(imageAlbums, key = { "image_" + it.id }) { album ->
                MediaAlbumRow(album, "图片") { onEvent(ToolEvent.OnImageGridPage(album.name, album.id)) }
            }
            items(videoAlbums, key = { "video_" + it.id }) { album ->
                MediaAlbumRow(album, "视频") { onEvent(ToolEvent.OnVideoGridPage(album.name, album.id)) }
            }
        }
    }
}

/**
 * One clickable row: a 56dp cropped, rounded cover on a light gray backdrop, then the name and a
 * subtitle of kind label and count joined by a middle dot.
 */
@Composable
private fun MediaAlbumRow(album: MediaAlbum, kind: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = album.coverUri,
            contentDescription = album.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(56.dp).clip(RoundedCornerShape(6.dp)).background(Color(0xFFF2F2F2))
        )
        // weight(1f) gives the text all the width left after the cover.
        Column(modifier = Modifier.padding(start = 12.dp).weight(1f)) {
            Text(album.name, fontSize = 15.sp, color = Color(0xFF333333))
            Text("$kind · ${album.count}", fontSize = 12.sp, color = Color(0xFF999999))
        }
    }
}
