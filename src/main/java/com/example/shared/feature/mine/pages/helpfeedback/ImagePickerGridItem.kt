/*
 * Shows selected media assets as 72 dp rounded preview tiles. Each tile has a small round close
 * button in the top-right corner that passes its asset to onRemove. ImagePickerGridItem adds one
 * lazy grid item per asset, and ImagePickerItem draws a single tile. Both use the asset's id on
 * iOS and its uri elsewhere, so grid keys and previews rely on the same identifier. Removing the
 * asset from the list is left to the caller.
 */
package com.example.shared.feature.mine.pages.helpfeedback

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.example.shared.feature.toolMedia.bean.MediaAsset
import com.example.shared.platform.PlatformGalleryItemView
import com.example.shared.platform.platformIsIOS

/**
 * 网格项组件 - 显示图片和删除按钮
 */
private fun LazyGridScope.ImagePickerGridItem(
    items: List<MediaAsset>,
    onRemove: (MediaAsset) -> Unit
) {
    // Keys must be unique within the grid, so two assets sharing an id on iOS or a uri elsewhere
    // would collide. Stable keys let Compose keep each remaining tile's state when an earlier
    // asset is removed.
    items(items = items, key = { asset ->
        // iOS使用id，Android使用uri
        if (platformIsIOS()) asset.id else asset.uri
    }) { asset ->
        ImagePickerItem(asset, onRemove)
    }
}

/**
 * 单个已选图片 - 预览与删除按钮
 */
@Composable
internal fun ImagePickerItem(asset: MediaAsset, onRemove: (MediaAsset) -> Unit) {
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // 使用 PlatformGalleryItemView 进行平台自适应预览
            // iOS使用id，Android使用uri
            val assetIdOrUri = if (platformIsIOS()) asset.id else asset.uri
            // ContentScale.Crop fills the whole 72 dp square and cuts off whatever overflows. The
            // enclosing clip then rounds the corners.
            PlatformGalleryItemView(
                assetIdOrUri,
                Modifier.fillMaxSize(),
                null,
                ContentScale.Crop,
                null
            )
            // 删除按钮（右上角 Material X）
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(18.dp)
                    .clip(CircleShape)
                    .background(Color(0x66000000))
                    .clickable { onRemove(asset) },
                contentAlignment = Alignment.Center
            ) {
                // The tap target is the whole 18 dp translucent circle around this 12 dp icon, not
                // just the icon.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "删除",
                    tint = Color.White,
                    modifier = Modifier.size(12.dp)
                )
            }
        }
}
