/*
 * Requests tool-screen configuration from the backend through the injected NetworkClient: the
 * common functions and a selection banner by POST with a string-map body, and the tools config by
 * GET. Each call first picks a platform-dependent app version string, then returns the client's
 * Result unchanged, so callers handle failures.
 */
package com.example.shared.feature.tool.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.tool.domain.CommonFunctionResponse
import com.example.shared.feature.tool.domain.SelectionBannerResponse
import com.example.shared.feature.tool.domain.ToolsConfigData
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.DeviceIdProvider
import com.example.shared.platform.appVersionCode
import com.example.shared.platform.appVersionName
import com.example.shared.platform.platform
import com.example.shared.platform.platformIsIOS
import io.ktor.http.HttpMethod

class ToolDataSourceImpl(
    private val client: NetworkClient,
) : ToolDataSource {
    override suspend fun getCommonFuntions(): Result<CommonFunctionResponse> {
        // On iOS the version name is sent as "appVer", and on other platforms the version code, so
        // the server gets a different format per platform.
        val appVer: String = if(platformIsIOS()){
            "${appVersionName}"
        } else{
            "${appVersionCode}"
        }

        val requestBody = mapOf(
            "appVer" to appVer,
            "model" to platform()
        )
        KmpLogUtils.d(TAG, "getCommonFuntions request, params: $requestBody")
        // Logging happens only as a side effect of onSuccess and onFailure, and the Result goes
        // back as is, so a failed request does not throw here.
        val result = client.postWithBody<Map<String, String>, CommonFunctionResponse>(
            path = "/tcast/v3/config/commonFunctions",
            body = requestBody
        )
        result.onSuccess {
            KmpLogUtils.d(TAG, "getCommonFuntions success: $it")
        }.onFailure {
            KmpLogUtils.e(TAG, "getCommonFuntions error: ${it.message}")
        }
        return result
    }

    override suspend fun getSelectionBanner(functionId: String): Result<SelectionBannerResponse> {
        val appVer: String = if(platformIsIOS()){
            "${appVersionName}"
        } else{
            "${appVersionCode}"
        }
        // Unlike the other two requests, this body also carries the caller's functionId and the
        // device uid, and the result is not logged.
        val requestBody = mapOf(
            "functionId" to functionId,
            "equipmentId" to DeviceIdProvider.uid,
            "appVer" to appVer,
            "appVersionCode" to "$appVersionName",
            "model" to platform()
        )
        val result = client.postWithBody<Map<String, String>, SelectionBannerResponse>(
            path = "/tcast/v1/selection/banner",
            body = requestBody
        )
        return result
    }

    override suspend fun getToolsConfig(): Result<ToolsConfigData> {
        val appVer: String = if (platformIsIOS()) {
            "$appVersionName"
        } else {
            "$appVersionCode"
        }
        val requestBody: Map<String, String> = mapOf(
            "appVer" to appVer,
            "model" to platform()
        )
        // The same appVer and model map is sent as query parameters of a GET instead of a request
        // body.
        return client.request<ToolsConfigData>(
            path = "/tcast/v2/config/function",
            method = HttpMethod.Get,
            params = requestBody
        )

    }

    companion object {
        /**
         * Tag for the log lines written by getCommonFuntions.
         */
        private const val TAG = "ToolDataSourceImpl"
    }

}
