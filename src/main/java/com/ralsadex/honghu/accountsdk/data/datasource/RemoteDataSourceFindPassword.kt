/*
 * Posts the find-password body without a token and maps the single response to a Result. Data
 * equal to true succeeds, anything else becomes a ServerError, and thrown exceptions go through
 * ErrorMapper.toAccountError.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.FindPasswordBody
import cn.evvitra.ad.inland.support.PasswordApi
import cn.evvitra.ad.inland.support.ApiClient
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

internal suspend fun RemoteDataSource.findPasswordRequest(
    body: FindPasswordBody
): Result<Boolean> {
    return try {
        val r =
            ApiClient.create(PasswordApi::class.java).findPassword(body).blockingFirst()
        if (r.data == true) {
            Result.success(true)
        } else {
            // No token-expiry check is made here. For example, a null code and null message give
            // ServerError("", "找回密码失败").
            Result.failure(AccountError.ServerError(r.code ?: "", r.message ?: "找回密码失败"))
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
