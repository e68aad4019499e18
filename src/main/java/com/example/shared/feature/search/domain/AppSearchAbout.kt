/*
 * Serializable pairing of a keyword with an AppSearchInfo, both null when missing.
 */
package com.example.shared.feature.search.domain

import kotlinx.serialization.Serializable

@Serializable
data class AppSearchAbout(
    val keyword: String? = null,
    val baseInfo: AppSearchInfo? = null
)
