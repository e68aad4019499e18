/*
 * Binds a third-party account using a bearer token the caller supplies. Unlike the other requests,
 * it sorts failures into token-expiry cases before falling back to a generic server error.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.ThirdBindBody
import cn.evvitra.ad.inland.support.ThirdPartyService
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

/** 三方账号绑定，使用传入的 Token */
internal suspend fun RemoteDataSource.thirdBindThirdRequest(body: ThirdBindBody, bearer: String): Result<Boolean> {
    return try {
        val service = ApiClient.create(ThirdPartyService::class.java)
        val response = service.thirdBindThird(body, bearer).blockingFirst()
        // Success needs only a null or empty code. The response data is ignored, and the result is
        // simply true.
        if (response.code.isNullOrEmpty()) {
            Result.success(true)
        } else {
            val code = response.code ?: ""
            // Order matters here. A 401 code, or a message that isAccessToken accepts, is checked
            // first and reported as TokenExpired. Only otherwise is the message tested with
            // isRefreshToken, whose failure value comes from ErrorMapper.handleTokenExpired.
            if (code == "401" || isAccessToken(response.message)) {
                Result.failure(AccountError.TokenExpired)
            } else if (isRefreshToken(response.message)) {
                Result.failure(ErrorMapper.handleTokenExpired())
            } else {
                Result.failure(AccountError.ServerError(code, response.message ?: "绑定三方账号失败"))
            }
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
