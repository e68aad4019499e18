/*
 * Exchanges a refresh token for a new token response through the account service and wraps the
 * outcome in a Result, so that exceptions from the request come back as failures.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.AccountService
import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.TokenResponse
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

/** Token 刷新 */
internal suspend fun RemoteDataSource.refreshTokenRequest(refreshToken: String): Result<TokenResponse> {
    return try {
        val service = ApiClient.create(AccountService::class.java)
        val response = service.refreshToken(mapOf("refreshToken" to refreshToken))
            .blockingFirst()
        val data = response.data
        if (data != null) {
            Result.success(data)
        } else {
            // Success depends only on data being present, not on the code. A null code becomes an
            // empty string, and a null message becomes the default refresh-failed text.
            Result.failure(AccountError.ServerError(response.code ?: "", response.message ?: "刷新Token失败"))
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
