/*
 * Fetches bind information for a token and returns the response's data list as success whenever it
 * is non-null, even if the list is empty. When data is null, a "401" code or an access-token
 * message gives TokenExpired. A refresh-token message goes through ErrorMapper.handleTokenExpired,
 * and anything else becomes ServerError.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.BindInfoApi
import cn.evvitra.ad.inland.support.ApiClient
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

internal suspend fun RemoteDataSource.getBindInfoRequest(token: String): Result<List<Any>> {
    return try {
        val r =
            ApiClient.create(BindInfoApi::class.java).getBindInfo(token).blockingFirst()
        val data = r.data
        if (data != null) {
            Result.success(data)
        } else {
            // 检查code是否为401或者message包含access_token相关错误
            val code = r.code ?: ""
            val message = r.message
            if (code == "401" || isAccessToken(message)) {
                Result.failure(AccountError.TokenExpired)
            } else if (isRefreshToken(message)) {
                // refresh_token失效
                Result.failure(ErrorMapper.handleTokenExpired())
            } else {
                // The fallback message here is an empty string rather than a descriptive default.
                Result.failure(AccountError.ServerError(code, r.message ?: ""))
            }
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
