/*
 * Asks the auth service to unfreeze an account without sending an auth key, and succeeds only when
 * the reply's data is exactly true.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.AuthApiService
import cn.evvitra.ad.inland.support.FreezeBody
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

/**
 * 解冻账号
 */
internal suspend fun RemoteDataSource.unfreezeAccountRequest(
    unfreezeAccountRequest: FreezeBody
): Result<Boolean> {
    return try {
        val authApiService = ApiClient.create(AuthApiService::class.java)

        val response = authApiService.unfreezeAccount(unfreezeAccountRequest).blockingFirst()
        // This request has no token-expiry branch: false or null data both become a ServerError,
        // with an empty code when none was sent.
        if (response.data == true) {
            Result.success(true)
        } else {

            Result.failure(
                AccountError.ServerError(
                    response.code ?: "",
                    response.message ?: "解冻账号失败"
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
