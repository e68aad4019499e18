/*
 * Builds query parameters for Baidu netdisk xpan REST calls and passes each map to
 * NetworkClient.getBaidu, which returns a typed Result. Each method makes one request, and the
 * injected client is the only shared state. User info goes to the nas endpoint. File listing,
 * metadata and photo listing share the multimedia endpoint and differ only in the method value and
 * its options.
 */
package com.example.shared.feature.baiduDisk.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.baiduDisk.domain.BaiDuUserResp
import com.example.shared.feature.baiduDisk.domain.BaiduSearchResponse

/**
 * 百度网盘 API 客户端（基于 KMP+Ktor 底层）
 */
class BaiduDataSourceImpl(val client: NetworkClient) : BaiduDataSource {


    override suspend fun getBaiduUserInfo(token: String): Result<BaiDuUserResp> {
        val params = mapOf(
            "method" to "uInfo",
            "access_token" to token
        )
        return client.getBaidu("/rest/2.0/xpan/nas", params)
    }

    override suspend fun getFileList(
        type: Int,
        token: String,
        start: Int,
        limit: Int,
        ext: String?
    ): Result<BaiduSearchResponse> {
        // The list is requested in name order with desc set to 1.
        val queryParams = mutableMapOf(
            "method" to "categorylist",
            "access_token" to token,
            "category" to type.toString(),
            "start" to start.toString(),
            "limit" to limit.toString(),
            "desc" to "1",
            "order" to "name"
        )
        // The ext parameter is left out entirely when the value is null or empty.
        if (!ext.isNullOrEmpty()) {
            queryParams["ext"] = ext
        }
        return client.getBaidu("/rest/2.0/xpan/multimedia", queryParams)
    }

    override suspend fun getFileMetas(
        fsId: Long,
        needMedia: Boolean,
        token: String
    ): Result<BaiduSearchResponse> {
        // The map mixes String and Int values, so its value type is a common supertype. fsids is a
        // one-element array, so fsId 42 becomes "[42]".
        val queryParams = mutableMapOf(
            "method" to "filemetas",
            "access_token" to token,
            "fsids" to "[$fsId]",
            "dlink" to 1,
            "needmedia" to if (needMedia) 1 else 0
        )
        return client.getBaidu("/rest/2.0/xpan/multimedia", queryParams)
    }

    override suspend fun getPhotoList(token: String, limit: Int): Result<BaiduSearchResponse> {
        // Page is fixed at 1, so limit is the only paging control.
        val queryParams = mutableMapOf(
            "method" to "imagelist",
            "access_token" to token,
            "num" to limit.toString(),
            "web" to "1",
            "desc" to "1",
            "page" to "1"
        )
        return client.getBaidu("/rest/2.0/xpan/multimedia", queryParams)
    }
}
