/*
 * Serializable response envelope whose error code, description and search result all default to
 * null when absent.
 */
package com.example.shared.feature.search.domain

import kotlinx.serialization.Serializable

@Serializable
data class AppSearchResponse(
    val errcode: String? = null,
    val description: String? = null,
    val result: AppSearchBean? = null,
)
