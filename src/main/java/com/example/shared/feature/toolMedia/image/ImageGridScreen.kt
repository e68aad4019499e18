package com.example.shared.feature.toolMedia.image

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
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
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

private const val IMAGE_GRID_TAG = "ImageGridScreen"
@Composable
fun ImageGridScreen(
    imageViewModel: ImageViewModel,
    title: String,
    albumId: String,
    onClick: (Event) -> Unit
) {
    val imageList by imageViewModel.imageList.collectAsState()
    val isLoading by imageViewModel.isLoading.collectAsState()
    val isEndReached by imageViewModel.isEndReached.collectAsState()
    val permissionState by imageViewModel.permissionState.collectAsState()
    // The "add more" tile is only offered while photo access is limited
    val showAddMoreTile = permissionState == PermissionState.Limited

    val gridState = rememberLazyGridState()

    // Keyed on albumId so switching albums reruns the load; recompositions with the same album do
    // not.
    LaunchedEffect(albumId) {
        imageViewModel.ensureAlbumLoaded(albumId)
    }

    PagingLoadMoreEffect(
        gridState = gridState,
        isLoading = isLoading,
        isEndReached = isEndReached,
        onLoadMore = { imageViewModel.loadLimitImages(albumId) },
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            TCastTitleBar(
                title = title,
                onBack = { onClick(Event.OnBack) },
            )

            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.fillMaxSize(),
                state = gridState,
                contentPadding = PaddingValues(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                if (showAddMoreTile) {
                    // A fixed key keeps the tile's identity stable as images are added or removed.
                    item(key = "add_more_images") {
                        AddMoreGridItem(
                            text = "添加更多",
                            onClick = {
                                KmpLogUtils.i(IMAGE_GRID_TAG, "Add more images clicked, albumId=$albumId, listSize=${imageList.size}, isLoading=${imageViewModel.isLoading.value}, isEndReached=${imageViewModel.isEndReached.value}; expect open media selector")
                                imageViewModel.requestAdditionalImageSelection {
                                    KmpLogUtils.i(IMAGE_GRID_TAG, "Add more images callback, reload albumId=$albumId after media selector result")
                                    // Reloads from scratch after the selector returns, since the
                                    // set of accessible images may have changed.
                                    imageViewModel.reloadImages(albumId)
                                }
                            }
                        )
                    }
                }

                // Keys come from item.id and must be unique within imageList and differ from
                // "add_more_images"; a duplicate key in a lazy grid throws at layout.
                itemsIndexed(
                    items = imageList,
                    key = { _, item -> item.id },
                    contentType = { _, _ -> "image" }
                ) { index, image ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(120.dp)
                            .clickable {
                                // index is the position within imageList, not within the grid, so
                                // the leading add-more tile never shifts it.
                                onClick(ToolEvent.OnImagePlayPage(image.displayName, albumId, index))
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // iOS resolves the thumbnail by the asset id and other platforms by the
                        // uri, so each item must carry the field its platform reads.
                        PlatformGalleryItemView(
                            assetId = if (platformIsIOS()) image.id else image.uri,
                            modifier = Modifier.fillMaxSize(),
                            null,
                            contentScale = ContentScale.Crop,
                            placeholder = painterResource(Res.drawable.tcastDefaultImageHorizontal)
                        )
                    }
                }

                // Spans the whole row so the footer sits below the last row instead of taking one
                // of the four cells.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    PagingListFooter(
                        isLoading = isLoading,
                        isEndReached = isEndReached,
                        hasItems = imageList.isNotEmpty(),
                    )
                }
            }
        }
    }
}

@Composable
private fun AddMoreGridItem(
    text: String,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFF2F2F2))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The newline places the plus sign above the label.
        Text(
            text = "+\n$text",
            color = Color(0xFF666666),
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        )
    }
}
