/*
 * Turns each search query into one call on the shared NetworkClient and returns that call's Result
 * unchanged. Preview and AI search send a POST whose body carries the keyword plus platform() and
 * getAppVersionName(). Detail, app-store, rank and suggestion lookups send GET requests with
 * string query parameters. Only the client is held between calls, so the methods may be called in
 * any order.
 */
package com.example.shared.feature.search.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.search.domain.AiSearchRequest
import com.example.shared.feature.search.domain.AiSearchResponse
import com.example.shared.feature.search.domain.AppSearchResponse
import com.example.shared.feature.search.domain.SearchPreviewRequest
import com.example.shared.feature.search.domain.SearchPreviewResponse
import com.example.shared.feature.search.domain.SearchRankResponse
import com.example.shared.feature.search.domain.SearchReferenceResponse
import com.example.shared.feature.search.domain.TempSearchDataResponse
import com.example.shared.platform.getAppVersionName
import com.example.shared.platform.platform
import io.ktor.http.HttpMethod

class SearchDataSourceImpl(private val client: NetworkClient) :
    SearchDataSource {
    override suspend fun searchPreview(
        key: String,
        count: Int
    ): Result<SearchPreviewResponse> {
        // Only count travels in the query string here; the keyword and device details go in the
        // request body.
        return client.postWithBody<SearchPreviewRequest, SearchPreviewResponse>(
            "/tcast/v1/search/preview",
            SearchPreviewRequest(
                keyword = key,
                model = platform(),
                appVer = getAppVersionName()
            ),
            queryParams = mapOf("count" to count)
        )
    }

    override suspend fun searchAi(
        key: String,
        pageNo: Int,
        pageSize: Int
    ): Result<AiSearchResponse> {
        // Unlike searchDetail, paging for AI search is carried in the body rather than the query
        // string.
        return client.postWithBody<AiSearchRequest, AiSearchResponse>(
            "/tcast/v1/search/ai",
            AiSearchRequest(
                keyword = key,
                pageNo = pageNo,
                pageSize = pageSize,
                model = platform(),
                appVer = getAppVersionName()
            )
        )
    }

    override suspend fun searchDetail(
        key: String,
        pageNo: Int
    ): Result<TempSearchDataResponse> {
        // The page size is fixed at 40 whatever the caller wants, and each value is sent as a
        // string, so pageNo 3 goes out as "3".
        return client.request<TempSearchDataResponse>(
            "/tcast/v1/search", HttpMethod.Get,
                mapOf(
                    "keyword" to key,
                    "pageNo" to pageNo.toString(),
                    "pageSize" to 40.toString(),
                    "model" to "android"
                )
        )
    }

    override suspend fun searchApp(key: String, pageNo: Int): Result<AppSearchResponse> {
        // This endpoint names its page parameter pageNum, though callers supply it as pageNo.
        return client.request<AppSearchResponse>(
            "/tcast/v2/appstore/search", HttpMethod.Get,
                mapOf(
                    "keyword" to key,
                    "pageNum" to pageNo.toString(),
                    "clientType" to "CLIENT_TYPE_PLACEHOLDER",
                    "dnum" to "DEVICE_NUMBER_PLACEHOLDER",
                    "model" to "android"
                )
        )
    }

    override suspend fun getSearchRankData(): Result<SearchRankResponse> {
        // Takes no input, so the rank list comes from a bare GET.
        return client.request<SearchRankResponse>("/tcast/v1/searchrank", HttpMethod.Get)
    }

    override suspend fun getSearchReference(key: String): Result<SearchReferenceResponse> {
        // Suggestions depend only on the keyword, with no paging or device fields sent.
        return client.request<SearchReferenceResponse>("/tcast/v1/suggest", HttpMethod.Get, mapOf("keyword" to key))
    }
}
