/*
 * Serializable list of picture URLs; a missing field decodes as empty.
 */
package com.example.shared.feature.toolMedia.appStore.bean

import kotlinx.serialization.Serializable

@Serializable
data class AppDetailPictureInfo(
    var urls: List<String> = emptyList()
)
