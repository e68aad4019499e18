/*
 * Immutable media album record with id, name, an optional cover URI or asset id, and an item
 * count.
 */
package com.example.shared.feature.toolMedia.bean

import androidx.compose.runtime.Immutable

@Immutable
data class MediaAlbum(
    val id: String,
    val name: String,
    val coverUri: String? = null,
    val coverAssetId: String? = null,
    val count: Int = 0
)
