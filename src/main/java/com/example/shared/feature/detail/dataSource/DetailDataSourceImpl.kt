/*
 * Fetches detail, playlist and video-resource data with HTTP GET through the injected
 * NetworkClient and turns each response into the Result shape that DetailDataSource expects. Each
 * call stands alone, and the client is the only state. The detail and playlist requests send the
 * same sourceId, vid, app version and platform model parameters. The two video-resource methods
 * call the same endpoint but decode the reply into different types. A failed request comes back as
 * the same failure, because Result.map leaves failures untouched.
 */
package com.example.shared.feature.detail.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.detail.domain.DetailBean
import com.example.shared.feature.detail.domain.DetailData
import com.example.shared.feature.detail.domain.TempExistBean
import com.example.shared.feature.detail.domain.TempExistData
import com.example.shared.feature.detail.domain.VideoResourceBean
import com.example.shared.feature.detail.domain.VideoResourceData
import com.example.shared.feature.remoteBind.domain.VideoResourceResponse
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.appVersionCode
import com.example.shared.platform.platform

import io.ktor.http.HttpMethod

class DetailDataSourceImpl(
    private val client: NetworkClient,
) : DetailDataSource {

    /**
     * Takes only the data field from the decoded envelope, so a successful call can still hold
     * null if the server leaves data out.
     */
    override suspend fun getDetail(sourceId: Int, vid: String): Result<DetailBean?> {
        return client.request<DetailData>(
            "/tcast/v3/detail",
            method = HttpMethod.Get,
            params = mapOf(
                "sourceId" to sourceId,
                "vid" to vid,
                "appVer" to appVersionCode,
                "model" to platform(),
            ),
        ).map { it.data }
    }

    override suspend fun getPlaylist(
        sourceId: Int,
        vid: String
    ): Result<TempExistBean?> {
        // Sends the getDetail parameters plus a constant flag of 1, and likewise returns a
        // possibly null data field.
        return client.request<TempExistData>(
            "/tcast/v3/playlist",
            method = HttpMethod.Get,
            params = mapOf(
                "sourceId" to sourceId,
                "vid" to vid,
                "appVer" to appVersionCode,
                "flag" to 1,
                "model" to platform(),
            ),
        ).map { it.data }
    }

    override suspend fun getVideoConfig(): Result<List<VideoResourceBean>> {
        // A missing data list becomes an empty list, so a successful result never holds null.
        return client.request<VideoResourceData>(
            "/tcast/v1/videoresource",
            method = HttpMethod.Get,
            headers = mapOf(),
            params = mapOf(),
        ).map { it.data ?: emptyList() }
    }

    override suspend fun getVideoResources(): Result<VideoResourceResponse?> {
        // Keeps the whole decoded response instead of taking one field from it, unlike
        // getVideoConfig, which reads the same endpoint.
        val result = client.request<VideoResourceResponse>(
            "/tcast/v1/videoresource",
            method = HttpMethod.Get,
            headers = mapOf(),
            params = mapOf(),
        )
        // Used only for logging: the value fold returns is thrown away, and the result goes back
        // to the caller unchanged.
        result.fold(
            onSuccess = {
                KmpLogUtils.i("DetailDataSourceImpl", "getVideoResources response: $it")
            },
            onFailure = { e ->
                KmpLogUtils.e("DetailDataSourceImpl", "getVideoResources error: ${e.message}")
            }
        )
        return result

    }
}
