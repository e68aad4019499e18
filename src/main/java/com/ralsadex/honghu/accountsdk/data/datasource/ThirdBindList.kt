/*
 * Fetches third-party binding info from ThirdBindApi for a plain string body and wraps it in a
 * Result. Replies without data are checked for expired tokens before becoming ServerError. Thrown
 * exceptions go to ErrorMapper.toAccountError.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.ThirdBindResponse
import cn.evvitra.ad.inland.support.BaseEntity
import cn.evvitra.ad.inland.support.ThirdBindApi
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

/**
 * 获取第三方绑定信息。
 */
internal fun RemoteDataSource.getThirdBindListRequest(body: String): Result<ThirdBindResponse> {
    return try {
        val api = ApiClient.create(ThirdBindApi::class.java)
        val response: BaseEntity<ThirdBindResponse?> = api.getThirdBindList(body).blockingFirst()
        
        if (response.data != null) {
            Result.success(response.data!!)
        } else {
            val code = response.code ?: ""
            val message = response.message
            
            // 检查是否需要Token刷新
            if (code == "401" || isAccessToken(message)) {
                return Result.failure(AccountError.TokenExpired)
            }
            if (isRefreshToken(message)) {
                return Result.failure(ErrorMapper.handleTokenExpired())
            }
            
            // A missing code becomes "", and a missing message falls back to "获取三方绑定信息失败".
            Result.failure(
                AccountError.ServerError(
                    code = code,
                    message = message ?: "获取三方绑定信息失败"
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
