/*
 * Holds one web search response as a serializable value, with a default for every field so absent
 * keys still decode.
 */
package com.example.shared.feature.search.domain

import kotlinx.serialization.Serializable

/**
 * Unlike the nullable text fields, rawCount falls back to zero and links to an empty list.
 */
@Serializable
data class WebSearchResult(
    val status: String? = null,
    val message: String? = null,
    val keyword: String? = null,
    val query: String? = null,
    val summary: String? = null,
    val rawCount: Int = 0,
    val links: List<WebSearchLink> = emptyList()
)
