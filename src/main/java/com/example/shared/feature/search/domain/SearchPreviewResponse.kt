/*
 * Serializable search preview reply; all four fields default to null, so absent keys still decode.
 */
package com.example.shared.feature.search.domain

import kotlinx.serialization.Serializable

@Serializable
data class SearchPreviewResponse(
    val errorcode: String? = null,
    val errormsg: String? = null,
    val t: Long? = null,
    val data: SearchPreviewData? = null
)
