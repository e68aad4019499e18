/*
 * Registers an account by sending the bind-account request body to the account service and returns
 * the access info on success. A response without data, or any exception during the call, becomes a
 * failed Result.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.AccountService
import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.BindAccountRequest
import cn.evvitra.ad.inland.support.AccessInfo
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

/** 账号注册 */
internal suspend fun RemoteDataSource.registerRequest(body: BindAccountRequest): Result<AccessInfo> {
    return try {
        val service = ApiClient.create(AccountService::class.java)
        val response = service.register(body).blockingFirst()
        val data = response.data
        if (data != null) {
            Result.success(data)
        } else {
            // Success depends only on data being present, not on the code. A null code is reported
            // as an empty string.
            Result.failure(AccountError.ServerError(response.code ?: "", response.message ?: "注册失败"))
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
