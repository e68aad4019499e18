/*
 * Holds one web search link; every field is optional and defaults to null.
 */
package com.example.shared.feature.search.domain

import kotlinx.serialization.Serializable

/**
 * Fields missing from input decode as null through their defaults.
 */
@Serializable
data class WebSearchLink(
    val title: String? = null,
    val url: String? = null,
    val icon: String? = null,
    val site: String? = null,
    val source: String? = null,
    val reason: String? = null
)
