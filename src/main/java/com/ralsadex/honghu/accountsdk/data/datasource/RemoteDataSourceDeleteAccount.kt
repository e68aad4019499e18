/*
 * Sends a delete-account request with the body and token, waits for the single response, and turns
 * it into a Result. Only data equal to true counts as success; other responses become a classified
 * failure. Exceptions from creating or running the call go through ErrorMapper.toAccountError.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.DeleteAccountApi
import cn.evvitra.ad.inland.support.DeleteAccountBody
import cn.evvitra.ad.inland.support.ApiClient
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

internal suspend fun RemoteDataSource.deleteAccountRequest(
    body: DeleteAccountBody,
    token: String
): Result<Boolean> {
    return try {
        val r =
            ApiClient.create(DeleteAccountApi::class.java)
                .deleteAccount(body, token).blockingFirst()
        if (r.data == true) {
            Result.success(true)
        } else {
            // 检查code是否为401或者message包含access_token相关错误
            val code = r.code ?: ""
            val message = r.message
            // The 401 / access-token check runs before the refresh-token check. A null code
            // becomes "" and so never matches "401". For example, code "500" with a null message
            // gives ServerError("500", "删除账号失败").
            if (code == "401" || isAccessToken(message)) {
                Result.failure(AccountError.TokenExpired)
            } else if (isRefreshToken(message)) {
                // refresh_token失效
                Result.failure(ErrorMapper.handleTokenExpired())
            } else {
                Result.failure(AccountError.ServerError(code, r.message ?: "删除账号失败"))
            }
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
