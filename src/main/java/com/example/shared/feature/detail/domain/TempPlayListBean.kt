/*
 * Holds one playlist entry as a serializable value whose fields are all optional strings.
 */
package com.example.shared.feature.detail.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding input that lacks any key gives null for that field
 * instead of failing.
 */
@Serializable
@Immutable
data class TempPlayListBean(
    val vid: String? = null,
    val set: String? = null,
    val index: String? = null,
    val name: String? = null,
    val link: String? = null,
    val playUrl: String? = null,
    val pictureUrl: String? = null,
    val states: String? = null,
    val duration: String? = null, //视频时长
    val localLink: String? = null,
    val vodLink: String? = null,
    val vodCp: String? = null,
    val drm: String? = null,
)
