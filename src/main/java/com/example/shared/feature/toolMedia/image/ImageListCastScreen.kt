/*
 * Shows the device's image albums as a tappable list, but only once image permission is granted.
 * ImageListCastPageScreen asks ImageViewModel for permission on first composition and switches its
 * body on the collected permission state. ImageListGranted then reads the album list and loading
 * flag from the same view model and shows either a spinner or a LazyColumn. Each ImageListItem row
 * reports a tap as an event through the shared onClick callback, which also carries the title
 * bar's back action.
 */
package com.example.shared.feature.toolMedia.image

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.example.shared.common.config.color333333
import com.example.shared.common.config.color666666
import com.example.shared.common.ui.TCastTitleBar
import com.example.shared.feature.tool.navigraph.ToolEvent
import com.example.shared.feature.toolMedia.bean.MediaAlbum
import com.example.shared.feature.toolMedia.bean.PermissionState
import com.example.shared.navigraph.event.Event


import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcastDefaultImageHorizontal
import cn.evvitra.ad.inland.resources.tcastImageTitle

//图片列表-pager
@Composable
fun ImageListCastPageScreen(imageViewModel: ImageViewModel, onClick: (Event) -> Unit) {
    // Collected as Compose state, so this screen recomposes and switches branches as soon as the
    // view model publishes the result of the request below.
    val permissionState by imageViewModel.permissionState.collectAsState()
    //页面初始化检查权限
    LaunchedEffect(Unit) {
        // The Unit key runs this request once each time the screen enters composition, not on
        // every recomposition.
        imageViewModel.requestImagePermission()
    }
    Column(
        modifier = Modifier.fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(),//避开状态栏和导航栏
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TCastTitleBar(stringResource(Res.string.tcastImageTitle), onBackClick = {
            onClick(Event.OnBack)
        })
        // Granted and Limited share one branch, so partial access still lists albums; every other
        // state shows only a text line.
        when (permissionState) {
            PermissionState.NotDetermined -> {
                Text("未授权 NotDetermined")
            }

            PermissionState.Granted, PermissionState.Limited -> {
                //已授权
                ImageListGranted(imageViewModel, onClick)
            }

            PermissionState.Denied -> {
                Text("未授权 Denied")
            }

            else -> {
                Text("未授权 else")
            }

        }
    }
}

@Composable
fun ImageListGranted(
    viewModel: ImageViewModel,
    onClick: (Event) -> Unit
) {
    val images by viewModel.imagesThumb.collectAsState()
    val isLoading by viewModel.isLoadingAlbums.collectAsState()
    val listState = rememberLazyListState()
    // A spinner needs both conditions: an empty list that is not loading falls through to an empty
    // list with no spinner, and a non-empty list keeps showing while a reload runs.
    if (images.isEmpty() && isLoading) {
        // 首屏/数据加载中
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(modifier = Modifier.size(32.dp))
        }
        // Returning here keeps the LazyColumn out of this composition pass, so the spinner is the
        // only content under the title bar.
        return
    }
    // The content padding equals the navigation bar inset, so the last row can scroll clear of
    // that bar.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = WindowInsets.navigationBars.asPaddingValues(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Keying by album id keeps each row's state tied to its album when the list changes;
        // Compose requires these keys to be unique within the list.
        items(
            images,
            key = { item -> item.id }
        ) { album ->
            ImageListItem(album, onClick)
        }
    }
}

@Composable
fun ImageListItem(item: MediaAlbum, onClick: (Event) -> Unit) {
    Box {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 10.dp)
                .clickable {
                    // Passes the album's name and id so the grid page can show the title and load
                    // that album's images.
                    onClick(ToolEvent.OnImageGridPage(item.name, item.id))
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左侧封面：70x70，圆角8dp
            AsyncImage(
                model = item.coverUri,
                contentDescription = null,
                modifier = Modifier.size(70.dp).clip(RoundedCornerShape(8.dp)),
                placeholder = painterResource(Res.drawable.tcastDefaultImageHorizontal),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(15.dp))
            // The weight gives the text column whatever width remains after the 70dp cover, the
            // 15dp spacer and the 15dp padding on each side.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                // With maxLines set to 1, a long album name is cut at the end of the line.
                Text(text = item.name, fontSize = 14.sp, color = color333333, maxLines = 1)
                Spacer(Modifier.height(6.dp))
                // The album count is shown as a bare number, without any unit text.
                Text(text = item.count.toString(), fontSize = 13.sp, color = color666666, maxLines = 1)
            }
        }
    }
}
