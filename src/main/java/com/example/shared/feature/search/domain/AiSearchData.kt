package com.example.shared.feature.search.domain

import kotlinx.serialization.Serializable

/**
 * AI 搜索结果。
 *
 * @param mediaResult 音视图搜索结果
 * @param webResult 网页搜索结果
 */
@Serializable
data class AiSearchData(
    val mediaResult: MediaSearchResult? = null,
    val webResult: WebSearchResult? = null,
)
