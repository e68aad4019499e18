package com.example.shared.feature.mine.pages.helpfeedback

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.example.shared.common.config.ThemeRed
import com.example.shared.feature.toolMedia.bean.MediaAsset
import com.example.shared.platform.MediaFetcher
import com.example.shared.platform.PlatformGalleryItemView
import org.koin.compose.koinInject

/**
 * 反馈图片选择弹框：列出相册图片，最多选 [maxSelect] 张，确定后交给 [onSelect]。
 */
@Composable
fun FeedbackImagePickerDialog(
    maxSelect: Int,
    onDismiss: () -> Unit,
    onSelect: (List<MediaAsset>) -> Unit,
    mediaFetcher: MediaFetcher = koinInject(),
) {
    val images = remember { mutableStateOf<List<MediaAsset>>(emptyList()) }
    val selected = remember { mutableStateListOf<MediaAsset>() }
    LaunchedEffect(mediaFetcher) {
        val album = mediaFetcher.getImageAlbums().firstOrNull() ?: return@LaunchedEffect
        images.value = mediaFetcher.getMediaInAlbum(album.id, 0, 60).items
    }
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().background(Color.White).padding(12.dp)) {
            Text("选择图片（${selected.size}/$maxSelect）")
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.fillMaxWidth().height(320.dp).padding(vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                items(images.value, key = { it.id }) { asset ->
                    val isSelected = asset in selected
                    PlatformGalleryItemView(
                        asset.uri,
                        Modifier.size(72.dp)
                            .border(2.dp, if (isSelected) ThemeRed else Color.Transparent)
                            .clickable {
                                if (isSelected) selected.remove(asset)
                                else if (selected.size < maxSelect) selected.add(asset)
                            },
                        null,
                        ContentScale.Crop,
                        null
                    )
                }
            }
            TextButton(onClick = { onSelect(selected.toList()) }) { Text("确定") }
        }
    }
}
