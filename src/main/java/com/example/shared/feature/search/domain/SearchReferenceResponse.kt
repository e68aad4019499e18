/*
 * Wraps a serializable list of strings under data, which stays empty when decoded input lacks that
 * key.
 */
package com.example.shared.feature.search.domain

import kotlinx.serialization.Serializable

@Serializable
data class SearchReferenceResponse(
    var data: List<String> = emptyList()
)
