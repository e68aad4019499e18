/*
 * Declares an immutable, serializable record of six optional text fields, with no behavior of its
 * own.
 */
package com.example.shared.feature.detail.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding succeeds when any key is absent.
 */
@Immutable
@Serializable
data class VideoDetailPromotionBean(
    val id: String? = null,
    val title: String? = null,
    val type: String? = null,
    val style: String? = null,
    val pictureUrl: String? = null,
    val url: String? = null
)
