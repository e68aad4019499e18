package com.example.shared.feature.search.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.search.domain.AiSearchRequest
import com.example.shared.feature.search.domain.SearchPreviewRequest
import com.example.shared.platform.getAppVersionName
import com.example.shared.platform.platform

class SearchDataSourceImpl(private val client: NetworkClient) :
    SearchDataSource {
    override suspend fun searchPreview(
        key: String,
        count: Int
    ): Result<Any?> {
        // The result count goes in the query string, while the keyword, platform and app version
        // go in the body.
        return client.postJson<SearchPreviewRequest, SearchRes> {
            endPoint { "/tcast/v1/search/preview" }
            queryParams { mapOf("count" to count) }
            body {
                SearchPreviewRequest(
                    keyword = key,
                    platform = platform(),
                    tcastVersion = getAppVersionName()
                )
            }
        }
    }

    /**
     * Paging and client details travel in the JSON body; this request sends no query parameters.
     */
    override suspend fun searchAi(
        key: String,
        pageNo: Int,
        pageSize: Int
    ): Result<Any?> {
        return client.postJson<AiSearchRequest, SearchAiRes> {
            endPoint { "/tcast/v1/search/ai" }
            body {
                AiSearchRequest(
                    keyword = key,
                    pageNo = pageNo,
                    pageSize = pageSize,
                    platform = platform(),
                    tcastVersion = getAppVersionName()
                )
            }
        }
    }

    /**
     * Page size is always 40, so callers choose only the page; numbers are turned into strings for
     * the query map.
     */
    override suspend fun searchDetail(
        key: String,
        pageNo: Int
    ): Result<Any?> {
        return client.get<SearchRanksRes> {
            endPoint { "/tcast/v1/search" }
            queryParams {
                mapOf(
                    "keyword" to key,
                    "pageNo" to pageNo.toString(),
                    "pageSize" to 40.toString(),
                    "model" to "android"
                )
            }
        }
    }

    /**
     * The app store endpoint names its page parameter pageNum, not pageNo, so the caller's page
     * number is sent under that key.
     */
    override suspend fun searchApp(key: String, pageNo: Int): Result<Any?> {
        return client.get<AppSearchRes> {
            endPoint { "/tcast/v2/appstore/search" }
            queryParams {
                mapOf(
                    "keyword" to key,
                    "pageNum" to pageNo.toString(),
                    "clientType" to "CLIENT_TYPE_PLACEHOLDER",
                    "dnum" to "DEVICE_NUMBER_PLACEHOLDER",
                    "model" to "android"
                )
            }
        }
    }

    override suspend fun getSearchRankData(): Result<Any?> {
        return client.get<SearchRanksRes> {
            endPoint { "/tcast/v1/searchrank" }
            // The rank list takes no keyword, so no query parameters are sent.
            queryParams { emptyMap() }
        }
    }

    override suspend fun getSearchReference(key: String): Result<Any?> {
        return client.get<SearchReferenceRes> {
            endPoint { "/tcast/v1/suggest" }
            queryParams { mapOf("keyword" to key) }
        }
    }
}
