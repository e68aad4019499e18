/*
 * Serializable search payload holding an optional keyword and its app entries, which default to an
 * empty list.
 */
package com.example.shared.feature.search.domain

import kotlinx.serialization.Serializable

@Serializable
data class AppSearchBean(
    val keyword: String? = null,
    val apps: List<AppSearchAbout> = emptyList(),
)
