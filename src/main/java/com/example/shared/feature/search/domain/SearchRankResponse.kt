/*
 * Wraps a serializable list of TempRankItemBean under data, which stays empty when decoded input
 * lacks that key.
 */
package com.example.shared.feature.search.domain

import kotlinx.serialization.Serializable

@Serializable
data class SearchRankResponse(
    var data: List<TempRankItemBean> = emptyList()
)
