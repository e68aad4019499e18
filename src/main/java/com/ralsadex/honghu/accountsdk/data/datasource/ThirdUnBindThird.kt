/*
 * Calls the auth service to unbind one third-party account from another and turns the reply into a
 * Result. A missing or empty code counts as success. Any other code, with the message, picks one
 * of three failures. Thrown exceptions are mapped, not rethrown.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.AuthApiService
import cn.evvitra.ad.inland.support.ThirdUnbindBody
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

/**
 * 第三方解绑第三方
 */
internal suspend fun RemoteDataSource.thirdUnBindThirdRequest(authenticateAuthKey: ThirdUnbindBody, authKey: String): Result<Any> {
    return try {
        val authApiService = ApiClient.create(AuthApiService::class.java)
        val response =
            authApiService.unbindThird(authenticateAuthKey, authKey).blockingFirst()
        // 无错误码即视为解绑成功
        if (response.code.isNullOrEmpty()) {
          return  Result.success(true)
        } else {
            val code = response.code?:""
           // The 401 check runs first, so a code of "401" yields TokenExpired even when the
           // message would also satisfy isRefreshToken.
           return when {
                code == "401"||isAccessToken(response.message) -> Result.failure(AccountError.TokenExpired)
                isRefreshToken(response.message) -> Result.failure(ErrorMapper.handleTokenExpired())
                else -> Result.failure(
                    AccountError.ServerError(
                        code,
                        response.message ?: "解绑三方账号失败"
                    )
                )
            }

        }

    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }

}
