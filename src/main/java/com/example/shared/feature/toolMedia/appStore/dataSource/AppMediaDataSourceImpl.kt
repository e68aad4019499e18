/*
 * Builds query maps and sends GET requests for app store data: categories, app details, a
 * selection list, paged category listings and "more" results. Each public method fills a map with
 * its arguments. It then passes that map, a fixed path and the response serializer to the private
 * getAs helper. getAs runs the request through NetworkClient.executeRequest and returns its Result
 * unchanged. A null clientType or dnum is left out of the map, while the other nullable fields are
 * kept as keys.
 */
package com.example.shared.feature.toolMedia.appStore.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.toolMedia.appStore.bean.AppBeanResponse
import com.example.shared.feature.toolMedia.appStore.bean.AppCategoryListResponse
import com.example.shared.feature.toolMedia.appStore.bean.AppCategoryResponse
import com.example.shared.feature.toolMedia.appStore.bean.AppDetailResponse
import com.example.shared.feature.toolMedia.appStore.bean.AppSearchMoreResponse
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer

class AppMediaDataSourceImpl(private val client: NetworkClient) : AppMediaDataSource {

    override suspend fun requestAppCategory(
        clientType: String?,
        dnum: String?
    ): Result<AppCategoryResponse> {
        // clientType and dnum are added only when non-null, so a null removes the key from the
        // request instead of sending it with an empty value.
        val params = buildMap<String, String?> {
            clientType?.let { put("clientType", it) }
            dnum?.let { put("dnum", it) }
        }
        return client.getAs("/tcast/v2/appstore/category", params, AppCategoryResponse.serializer())
    }

    override suspend fun requestAppDetail(
        clientType: String?,
        dnum: String?,
        packageName: String?
    ): Result<AppDetailResponse> {
        val params = buildMap<String, String?> {
            clientType?.let { put("clientType", it) }
            dnum?.let { put("dnum", it) }
            // packageName is put even when null. getAs turns a null into an empty string, so the
            // request still carries packageName with no value.
            put("packageName", packageName)
        }
        return client.getAs("/tcast/v2/appstore/detail", params, AppDetailResponse.serializer())
    }

    override suspend fun requestAppList(
        clientType: String?,
        dnum: String?
    ): Result<AppBeanResponse> {
        val params = buildMap<String, String?> {
            clientType?.let { put("clientType", it) }
            dnum?.let { put("dnum", it) }
        }
        // Unlike the category and detail calls, this uses the v3 path and takes no further
        // parameters beyond clientType and dnum.
        return client.getAs("/tcast/v3/appSelection", params, AppBeanResponse.serializer())
    }

    override suspend fun searchCategoryApp(
        clientType: String?,
        dnum: String?,
        model: String?,
        categoryId: String?,
        pageNum: Int,
        pageSize: Int
    ): Result<AppCategoryListResponse> {
        val params = buildMap<String, String?> {
            clientType?.let { put("clientType", it) }
            dnum?.let { put("dnum", it) }
            put("model", model)
            put("categoryId", categoryId)
            // The paging values are sent as decimal strings; for example, pageNum 2 and pageSize
            // 20 become "2" and "20".
            put("pageNum", pageNum.toString())
            put("pageSize", pageSize.toString())
        }
        return client.getAs("/tcast/v2/appstore/applist", params, AppCategoryListResponse.serializer())
    }

    override suspend fun searchMoreApp(
        clientType: String?,
        dnum: String?,
        model: String?,
        type: Int,
        channelId: String?
    ): Result<AppSearchMoreResponse> {
        val params = buildMap<String, String?> {
            clientType?.let { put("clientType", it) }
            dnum?.let { put("dnum", it) }
            put("model", model)
            // type is a non-null Int, so it is always sent, for example 0 as "0".
            put("type", type.toString())
            put("channelId", channelId)
        }
        return client.getAs("/tcast/v3/more", params, AppSearchMoreResponse.serializer())
    }

    /** GET whose body is decoded as [serializer]'s type; a null value is sent as an empty parameter. */
    private suspend fun <T> NetworkClient.getAs(path: String, params: Map<String, String?>, serializer: KSerializer<T>): Result<T> =
        executeRequest(path = path, queryParams = params.mapValues { it.value.orEmpty() }, method = HttpMethod.Get, deserializer = serializer)
}
