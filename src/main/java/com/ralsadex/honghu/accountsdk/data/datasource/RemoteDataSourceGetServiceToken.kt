/*
 * Obtains a service token in two steps. First, a location post with the body and token returns a
 * URL; then a second request to that URL returns the ServiceTokenResponse. The second request runs
 * only when the first yields a non-empty URL. Each step's failure is classified the same way: a
 * "401" code or an access-token message gives TokenExpired, a refresh-token message goes through
 * ErrorMapper.handleTokenExpired, and anything else becomes ServerError.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.LocationApi
import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.ServiceTokenBody
import cn.evvitra.ad.inland.support.ServiceTokenResponse
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

internal suspend fun RemoteDataSource.getServiceTokenRequest(
    body: ServiceTokenBody,
    token: String
): Result<ServiceTokenResponse> {
    return try {
        val r =
            ApiClient.create(LocationApi::class.java).postLocation(body, token).blockingFirst()
        // Null data, a null url and an empty string all take the outer else branch.
        val url = r.data?.url
        if (!url.isNullOrEmpty()) {
            // 调用 fetchUrl 获取真正的地址信息
            // 使用 LocationServiceLocator 来创建 LocationApi 实例
            val locationApi = ApiClient.create(LocationApi::class.java)
            // fetchUrl receives no token argument. Its response, not the first one, decides the
            // outcome from here on.
            val r2 = locationApi.fetchUrl(url).blockingFirst()
            val data = r2.data
            if (data != null) {
                Result.success(data)
            } else {
                // 检查code是否为401
                val code = r2.code ?: ""
                val message = r2.message
                if (code == "401" || isAccessToken(message)) {
                    Result.failure(AccountError.TokenExpired)
                } else if (isRefreshToken(message)) {
                    // refresh_token失效
                    Result.failure(ErrorMapper.handleTokenExpired())
                } else {
                    // The fallback message in this step is an empty string.
                    Result.failure(AccountError.ServerError(code, r2.message ?: ""))
                }
            }

        } else {
            // 检查code是否为401
            val code = r.code ?: ""
            val message = r.message
            if (code == "401" || isAccessToken(message)) {
                Result.failure(AccountError.TokenExpired)
            } else if (isRefreshToken(message)) {
                // refresh_token失效
                Result.failure(ErrorMapper.handleTokenExpired())
            } else {
                // For example, code "500" with a null message gives ServerError("500",
                // "获取location失败").
                Result.failure(AccountError.ServerError(code, r.message ?: "获取location失败"))
            }
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
