package com.example.shared.feature.search.domain

import kotlinx.serialization.Serializable

/**
 * 搜索结果
 */
@Serializable
data class MediaSearchResult(
    val total: Int = 0,
    val pageNo: Int = 1,
    val pageSize: Int = 15,
    val totalPages: Int = 0,
    val list: List<TempSearchDatasDetail> = emptyList(),
    val groups: String? = null
)
