/*
 * Posts the freeze body without a token and maps the single response to a Result. Data equal to
 * true succeeds, any other value becomes a ServerError, and thrown exceptions go through
 * ErrorMapper.toAccountError.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.FreezeAccountApi
import cn.evvitra.ad.inland.support.FreezeBody
import cn.evvitra.ad.inland.support.ApiClient
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

internal suspend fun RemoteDataSource.freezeAccountRequest(
    body: FreezeBody
): Result<Boolean> {
    return try {
        val r =
            ApiClient.create(FreezeAccountApi::class.java).freezeAccount(body).blockingFirst()
        if (r.data == true) {
            Result.success(true)
        } else {
            // No token-expiry check is made here. For example, code "403" with no message gives
            // ServerError("403", "冻结账号失败").
            Result.failure(AccountError.ServerError(r.code ?: "", r.message ?: "冻结账号失败"))
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
