/*
 * Declares suspend functions that fetch search data, all but the ranking keyed by a search string,
 * and each wraps its response in a Kotlin Result that callers unpack for success or failure.
 */
package com.example.shared.feature.search.dataSource

import com.example.shared.feature.search.domain.AiSearchResponse
import com.example.shared.feature.search.domain.AppSearchResponse
import com.example.shared.feature.search.domain.SearchPreviewResponse
import com.example.shared.feature.search.domain.SearchRankResponse
import com.example.shared.feature.search.domain.SearchReferenceResponse
import com.example.shared.feature.search.domain.TempSearchDataResponse

/**
 * Search 数据源接口
 * - getSearchRankData : 获取热门排行
 * - searchApp         : 按关键词搜索应用列表
 * - searchDetail      : 按关键词搜索应用明细
 * - searchPreview     : 按关键词搜索预览
 * - searchAi          : 按关键词搜索Ai
 * - getSearchReference: 获取搜索参考词
 */
interface SearchDataSource {
    suspend fun getSearchRankData(): Result<SearchRankResponse>

    /**
     * Defaults declared here bind every implementation, since overrides cannot redeclare them, so
     * pageNo is 1 when omitted.
     */
    suspend fun searchApp(key: String, pageNo: Int = 1): Result<AppSearchResponse>

    suspend fun searchDetail(key: String, pageNo: Int = 1): Result<TempSearchDataResponse>

    suspend fun searchPreview(key: String, count: Int = 10): Result<SearchPreviewResponse>

    /**
     * Omitting both paging arguments requests pageNo 1 with pageSize 15.
     */
    suspend fun searchAi(
        key: String,
        pageNo: Int = 1,
        pageSize: Int = 15
    ): Result<AiSearchResponse>

    suspend fun getSearchReference(key: String): Result<SearchReferenceResponse>
}
