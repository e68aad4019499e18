/*
 * Posts the device id, platform and app version to the ad endpoint, then passes a transport
 * failure through unchanged, turns a non-zero error code into a failed Result, and otherwise
 * returns the response's data, which may be null.
 */
package com.example.shared.feature.advertisement.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.advertisement.model.AdApiResponse
import com.example.shared.feature.advertisement.model.AdData
import com.example.shared.platform.DeviceIdProvider
import com.example.shared.platform.appVersionCode
import com.example.shared.platform.appVersionName
import com.example.shared.platform.platform
import com.example.shared.platform.platformIsIOS

class ADDataSourceImpl(
    private val client: NetworkClient,
) : ADDataSource {

    // Any error code other than "0" means the ad API rejected the request.
    private fun ensureAdSuccess(response: AdApiResponse<*>) {
        val ec = response.errorcode
        // A missing error code counts as success; only a present value other than "0" throws.
        if (ec != null && ec != "0") {
            throw Exception(
                "AD API error $ec: ${response.errormsg ?: "unknown"}",
            )
        }
    }

    override suspend fun loadAD(): Result<AdData?> {
        // On iOS the body carries the version name, while other platforms send the numeric version
        // code as a string.
        return client.postWithBody<Map<String, String>, AdApiResponse<AdData>>(
            path = "/tcast/ads/v1/getAds",
            body = mapOf(
                "equipmentId" to DeviceIdProvider.uid,
                "model" to platform(),
                "appVer" to if (platformIsIOS()) appVersionName else appVersionCode.toString()
            ),
        ).fold(
            onSuccess = { response ->
                runCatching {
                    // The check runs inside runCatching, so its exception becomes a failed Result
                    // instead of escaping loadAD.
                    ensureAdSuccess(response)
                    response.data
                }
            },
            onFailure = { Result.failure(it) },
        )
    }
}
