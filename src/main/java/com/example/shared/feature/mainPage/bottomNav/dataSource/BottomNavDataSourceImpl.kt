/*
 * Fetches the bottom navigation configuration by posting device and app identifiers through
 * NetworkClient to a fixed path, then hands back the client's result unchanged apart from logging.
 */
package com.example.shared.feature.mainPage.bottomNav.dataSource

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.feature.mainPage.bottomNav.domain.BottomNavigationResponse
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.DeviceIdProvider
import com.example.shared.platform.appVersionCode
import com.example.shared.platform.appVersionName
import com.example.shared.platform.platform
import com.example.shared.platform.platformIsIOS
import io.ktor.http.HttpMethod

/**
 * 底部导航数据源实现
 */
class BottomNavDataSourceImpl(
    private val client: NetworkClient
) : BottomNavDataSource {
    
    companion object {
        private const val TAG = "BottomNavDataSourceImpl"
    }
    
    override suspend fun getBottomNavigation(): Result<BottomNavigationResponse> {
        // On iOS, appVer is the version name; on other platforms it is the numeric version code
        // turned into a string. The whole map is sent as the POST body.
        val params = mapOf(
            "equipmentId" to DeviceIdProvider.uid,
            "appVer" to if (platformIsIOS()) appVersionName else appVersionCode.toString(),
            "model" to platform()
        )
        
        // The logged params include the device uid.
        KmpLogUtils.d(TAG, "getBottomNavigation request, params: $params")
        
        // fold only adds logging. Callers receive the same response or the same exception that the
        // client returned.
        return client.request<BottomNavigationResponse>(
            path = "/tcast/v3/config/bottomNavigation",
            method = HttpMethod.Post,
            body = params
        ).fold(
            onSuccess = { response ->
                KmpLogUtils.d(TAG, "getBottomNavigation success: $response")
                Result.success(response)
            },
            onFailure = { error ->
                KmpLogUtils.e(TAG, "getBottomNavigation error: ${error.message}")
                Result.failure(error)
            }
        )
    }
}
