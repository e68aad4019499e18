/*
 * Serializable response holding optional error fields, t, and a VideoResourceBean list.
 */
package com.example.shared.feature.detail.domain

import kotlinx.serialization.Serializable

/**
 * Null defaults let missing JSON keys still decode.
 */
@Serializable
data class VideoResourceData(
    val errorcode: String? = null,
    val errormsg: String? = null,
    val t: Long? = null,
    val data : List<VideoResourceBean>? = null
)
