/*
 * Serializable AI search reply; every field defaults to null, so input with missing keys still
 * decodes.
 */
package com.example.shared.feature.search.domain

import kotlinx.serialization.Serializable

@Serializable
data class AiSearchResponse(
    val errorcode: String? = null,
    val errormsg: String? = null,
    val t: Long? = null,
    val data: AiSearchData? = null
)
