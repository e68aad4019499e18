/*
 * Fetches the interstitial ad configuration by posting device identity, app version and platform
 * through the injected NetworkClient. It logs the request and its outcome, and leaves the returned
 * result unchanged.
 */
package com.example.shared.feature.advertisement.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.advertisement.model.InterstitialConfigResponse
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.DeviceIdProvider
import com.example.shared.platform.getAppVersionCode
import com.example.shared.platform.getAppVersionName
import com.example.shared.platform.platform
import com.example.shared.platform.platformIsIOS

/**
 * 插屏配置数据源实现
 * 请求路径: /tcast/v3/config/interstitial (POST)
 * 请求参数: equipmentId, appVer, model
 */
class InterstitialConfigDataSourceImpl(
    private val client: NetworkClient
) : InterstitialConfigDataSource {

    /**
     * Builds the parameter map anew on each call, so every request carries the current device id
     * and version.
     */
    override suspend fun getInterstitialConfig(): Result<InterstitialConfigResponse> {
        val requestParams = mapOf(
            "equipmentId" to DeviceIdProvider.uid,
            "appVer" to if (platformIsIOS()) getAppVersionName() else getAppVersionCode().toString(),
            "model" to platform()
        )
        KmpLogUtils.d(TAG, "getInterstitialConfig request, params: $requestParams")
        // also() only adds logging and returns the client's Result to the caller as it is.
        return client.postWithBody<Map<String, String>, InterstitialConfigResponse>("/tcast/v3/config/interstitial", requestParams).also { result ->
            result.onSuccess {
            KmpLogUtils.d(TAG, "getInterstitialConfig success: $it")
            }.onFailure {
                // Only the exception message is logged, not the stack trace; a null message is
                // printed as "null".
                KmpLogUtils.e(TAG, "getInterstitialConfig error: ${it.message}")
            }
        }
    }

    companion object {
        private const val TAG = "InterstitialConfigDataSourceImpl"
    }
}
