/*
 * Serializable response with errcode, description and an AppDetailInfo result, each null when
 * absent.
 */
package com.example.shared.feature.toolMedia.appStore.bean

import kotlinx.serialization.Serializable

@Serializable
data class AppDetailResponse(
    val errcode: String? = null,
    val description: String? = null,
    val result: AppDetailInfo? = null
)
