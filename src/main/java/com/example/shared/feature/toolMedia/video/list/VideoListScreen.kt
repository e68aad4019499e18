/*
 * Shows a screen that lists video albums. On entry it asks the view model for video permission
 * once, then chooses what to draw from the permission state the view model exposes. When access is
 * granted or limited, it reads the album list and a loading flag from the view model: a spinner
 * shows until the first items arrive, then a lazy list keyed by album id. Each row shows a cover,
 * name and count, and tapping a row sends an event with the album's name and id to the caller's
 * onClick, which also receives the title bar's back event.
 */
package com.example.shared.feature.toolMedia.video.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.asPaddingValues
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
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
import cn.evvitra.ad.inland.resources.videoListTitle

@Composable
fun VideoListCastPageScreen(mediaViewModel: VideoListViewModel, onClick: (Event) -> Unit) {
    // Collected as Compose state, so every new permission value from the view model recomposes
    // this screen and can switch the branch below.
    val state by mediaViewModel.videoPermissionState.collectAsState()

    // Keyed on Unit, so the request runs once when this screen enters composition, not again on
    // each recomposition.
    LaunchedEffect(Unit) {
        mediaViewModel.requestVideoPermission()
    }

    // systemBarsPadding keeps the title bar and content clear of the status and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Back goes up as Event.OnBack through the same onClick callback the rows use, so the
        // caller handles navigation for both.
        TCastTitleBar(
            title = stringResource(Res.string.videoListTitle),
            onBackClick = { onClick(Event.OnBack) },
        )
        // Each permission state gets its own branch. Any value not listed falls through to the
        // last text; limited access shows the list of what the user selected.
        when (state) {
            PermissionState.Granted, PermissionState.Limited -> {
                VideoListGranted(mediaViewModel, onClick)
            }

            PermissionState.Denied -> {
                Text("未授权 Denied")
            }

            PermissionState.NotDetermined -> {
                Text("未授权 NotDetermined")
            }

            else -> {
                Text("未授权 else")
            }
        }
    }
}

@Composable
fun VideoListGranted(viewModel: VideoListViewModel, onClick: (Event) -> Unit) {
    // The album list and the loading flag are separate flows, and a change in either one
    // recomposes this function.
    val thumbs by viewModel.videoThumb.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    // Remembered so the scroll position survives recomposition when the list or the loading flag
    // changes.
    val listState = rememberLazyListState()
    // Spinner only while the first load has nothing to show yet
    if (isLoading && thumbs.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = Color(0xFFFF1D28))
        }
        // Returning early skips the list entirely. If isLoading is true but thumbs already holds
        // items, for example during a reload, the old list stays on screen and no spinner is
        // shown.
        return
    }
    // The navigation bar insets are added as content padding, so the last row can scroll clear of
    // the bar instead of sitting under it.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = listState,
        contentPadding = WindowInsets.navigationBars.asPaddingValues(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Album ids serve as item keys, so rows keep their identity when the list changes, and
        // LazyColumn fails if two albums share an id.
        items(
            thumbs,
            key = { item ->
                item.id
            }
        ) { album ->
            VideoListItem(album, onClick)
        }
    }
}

@Composable
fun VideoListItem(item: MediaAlbum, onClick: (Event) -> Unit) {
    Box {
        // padding(15.dp, 10.dp) means 15dp horizontal and 10dp vertical. Because clickable comes
        // after padding, taps in that padded margin do not fire the event.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp, 10.dp)
                .clickable(enabled = true) {
                    // The event carries the name first and the id second, which is the order
                    // OnVideoGridPage takes them here.
                    onClick(
                        ToolEvent.OnVideoGridPage(
                            item.name,
                            item.id
                        )
                    )
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The cover loads asynchronously from coverUri, with the bundled image as placeholder,
            // cropped into a 70dp square with 8dp rounded corners.
            AsyncImage(
                model = item.coverUri,
                contentDescription = null,
                modifier = Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(8.dp)),
                placeholder = painterResource(Res.drawable.tcastDefaultImageHorizontal),
                contentScale = ContentScale.Crop,
            )
            Spacer(
                Modifier.width(15.dp)
            )
            // weight(1f) gives the text column the width left after the 70dp image and the 15dp
            // spacer, so long names are cut at one line.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    item.name,
                    color = color333333,
                    fontSize = 14.sp,
                    maxLines = 1,
                )
                Spacer(
                    Modifier.height(6.dp)
                )
                // The count is shown as a bare number with no label or unit.
                Text(
                    item.count.toString(),
                    color = color666666,
                    fontSize = 13.sp,
                    maxLines = 1,
                )
            }
        }
    }
}
