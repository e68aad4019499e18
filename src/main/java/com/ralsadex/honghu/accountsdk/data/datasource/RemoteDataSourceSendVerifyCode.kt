/*
 * Asks the account service to send a verification code and reduces the reply to plain success or
 * failure, because no payload is returned.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.AccountService
import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.SendVerifyCodeBody
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

/** 发送验证码 */
internal suspend fun RemoteDataSource.sendVerifyCodeRequest(body: SendVerifyCodeBody): Result<Unit> {
    return try {
        val service = ApiClient.create(AccountService::class.java)
        val response = service.sendVerifyCode(body).blockingFirst()
        // Here the code decides success instead of data. A null or empty code means success, and
        // any non-empty code becomes a ServerError whose message defaults to an empty string.
        if (response != null && response.code.isNullOrEmpty()) {
            Result.success(Unit)
        } else {
            Result.failure(AccountError.ServerError(response.code ?: "", response.message ?: ""))
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
