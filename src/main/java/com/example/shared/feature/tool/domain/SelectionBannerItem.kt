package com.example.shared.feature.tool.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Selection banner item using kotlinx.serialization.
 */
@Serializable
@Immutable
data class SelectionBannerItem(
    val id: String? = null,
    val title: String? = null,
    val type: Int? = null,
    val pictureUrl: String? = null,
    val index: Int? = null,
    val functionId: String? = null,
    val url: String? = null,
    val materialType: Int? = null,
    val valid: Boolean? = null,
    val averageColorArgb: Int? = null,
    val sourceId: String? = null,
    val vid: String? = null
)
