/*
 * Serializable payload pairing a search keyword with model and app-version strings.
 */
package com.example.shared.feature.search.domain

import kotlinx.serialization.Serializable

@Serializable
data class SearchPreviewRequest(
    val keyword: String,
    val model: String,
    val appVer: String
)
