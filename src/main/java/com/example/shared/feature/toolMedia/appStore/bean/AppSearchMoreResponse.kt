/*
 * Wraps decoded AppBean entries; a missing data key yields an empty list.
 */
package com.example.shared.feature.toolMedia.appStore.bean

import kotlinx.serialization.Serializable

@Serializable
data class AppSearchMoreResponse(
    val data: List<AppBean> = emptyList(),
)
