package com.example.shared.feature.search.domain

import kotlinx.serialization.Serializable

/**
 * 搜索预览数据
 */
@Serializable
data class SearchPreviewData(
    val topResource: TempSearchDatasDetail? = null,
    val suggestions: List<String> = emptyList()
)
