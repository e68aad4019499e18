/*
 * Fetches home-screen data through the injected NetworkClient using three calls: a paged selection
 * list, a single template renewal, and a topic template sort config. Each call builds a parameter
 * map with the app version and device model, passes it to client.request, and returns the Result.
 * The renewal and sort calls add a mapCatching step, so a missing payload or an unsuccessful
 * response becomes a failed Result. The class holds no state beyond the client.
 */
package com.example.shared.feature.home.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.home.domain.CastTopicTemplateSortResponse
import com.example.shared.feature.home.domain.HomeData
import com.example.shared.feature.home.domain.HomeDataBean
import com.example.shared.feature.home.domain.RefreshData
import com.example.shared.platform.DeviceIdProvider
import com.example.shared.platform.appVersionCode
import com.example.shared.platform.appVersionName
import com.example.shared.platform.platform
import com.example.shared.platform.platformIsIOS
import io.ktor.http.HttpMethod

/**
 * 首页数据源实现
 */
class HomeDataSourceImpl(
    private val client: NetworkClient
): HomeDataSource {

    override suspend fun getHomeDatas(
        functionId: String,
        pageNum: Int,
        time: Long
    ): Result<HomeData> {
        val params = buildMap<String, Any> {
            put("functionId", functionId)
            put("t", time)
            // On iOS this sends appVersionName, and on other platforms appVersionCode.
            put("appVer", if (platformIsIOS()) appVersionName else appVersionCode)
            put("model", platform())
            put("pageNum", pageNum)
        }
        return client.request<HomeData>("/tcast/v3/selection", HttpMethod.Get, params)
    }

    override suspend fun fetchRenewal(templateId: String, renewalCount: Int): Result<HomeDataBean> {
        val params = buildMap<String, Any> {
            put("renewalTemplateId", templateId)
            // The timestamp is fixed at -1, unlike getHomeDatas, which passes the caller's time.
            put("t", -1)
            put("appVer", if (platformIsIOS()) appVersionName else appVersionCode)
            put("model", platform())
            put("renewalCount", renewalCount)
        }
        // A null data field makes error() throw "Empty data" inside mapCatching, so a successful
        // Result never carries a null bean.
        return client.request<RefreshData>("/tcast/v3/renewal", HttpMethod.Get, params).mapCatching { value ->
            value.data ?: throw IllegalStateException("Empty data")
        }
    }

    /**
     * Unlike the GET calls, model is the literal "ios" or "android" rather than platform(), and
     * appVer is always the version name.
     */
    override suspend fun getCastTopicTemplateSort(): Result<CastTopicTemplateSortResponse> {
        // POST 请求体：参数序列化后的 JSON 字符串
        val params = mapOf(
            "equipmentId" to DeviceIdProvider.uid,
            "model" to if (platformIsIOS()) "ios" else "android",
            "appVer" to appVersionName
        )
        // request serializes this String-to-String map as the JSON body; the server also
        // receives the same params alongside this body.
        return client.request<CastTopicTemplateSortResponse>("/tcast/v3/config/castTopicTemplateSort", HttpMethod.Post, params, body = params)
            .mapCatching {
                // error() throws IllegalStateException, which mapCatching turns into a failed
                // Result carrying errorcode and errormsg.
                if (!it.isSuccessful()) {
                    error("errorcode=${it.errorcode}, errormsg=${it.errormsg}")
                }
                it
            }
    }
}
