/*
 * Binds a third-party account by verification code through the third-party service and returns the
 * login response carried in data. The call waits on the first emitted response, and missing data
 * or any exception yields a failed Result.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.ThirdValidCodeBody
import cn.evvitra.ad.inland.support.ThirdLoginResponse
import cn.evvitra.ad.inland.support.ThirdPartyService
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

/** 三方账号绑定（码绑定） */
internal suspend fun RemoteDataSource.thirdBindByValidCodeRequest(body: ThirdValidCodeBody): Result<ThirdLoginResponse> {
    return try {
        val thirdPartyService = ApiClient.create(ThirdPartyService::class.java)
        val response = thirdPartyService.thirdBindByValidCode(body).blockingFirst()
        val data = response.data
        if (data != null) {
            Result.success(data)
        } else {
            // The failure carries the server's code, or an empty string, and its message, or the
            // code-bind-failed text. This lets callers tell server rejections apart from the
            // errors mapped in the catch below.
            Result.failure(
                AccountError.ServerError(
                    response.code ?: "",
                    response.message ?: "验证码绑定失败"
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
