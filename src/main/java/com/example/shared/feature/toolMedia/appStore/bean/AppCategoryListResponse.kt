/*
 * Envelope pairing an error code and description with an optional AppCategoryList page; all three
 * fields default to null.
 */
package com.example.shared.feature.toolMedia.appStore.bean

import kotlinx.serialization.Serializable

@Serializable
data class AppCategoryListResponse(
    val errcode: String? = null,
    val description: String? = null,
    val result: AppCategoryList? = null
)
