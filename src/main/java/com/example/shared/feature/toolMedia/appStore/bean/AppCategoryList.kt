/*
 * Serializable page of app entries plus paging counters; defaults fill any field absent from the
 * input.
 */
package com.example.shared.feature.toolMedia.appStore.bean

import kotlinx.serialization.Serializable

@Serializable
data class AppCategoryList(
    val number: Int = 0,
    val size: Int = 0,
    val totalPages: Int = 0,
    val totalElements: Int = 0,
    val content: List<AppDetailTempItemInfo> = emptyList()
)
