/*
 * Logs in with a third-party authorization token rather than a code, following the same steps as
 * the authorization-code login. The third-party service is called, the first response is awaited,
 * and its data becomes the success value whether or not the server asks for binding. Missing data
 * or an exception becomes a failure.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.ThirdAuthTokenBody
import cn.evvitra.ad.inland.support.ThirdLoginResponse
import cn.evvitra.ad.inland.support.ThirdPartyService
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

/** 三方授权 Token 登录 */
internal suspend fun RemoteDataSource.thirdLoginByAuthTokenRequest(body: ThirdAuthTokenBody): Result<ThirdLoginResponse> {
    return try {
        val thirdPartyService = ApiClient.create(ThirdPartyService::class.java)
        val response = thirdPartyService.thirdLoginByAuthToken(body).blockingFirst()

        // A ThirdLoginNeedBind reply with data is returned as success and keeps only data, so the
        // Result does not show the need to bind. Without data, the failure is tagged with that
        // code literally.
        if (response.code == "ThirdLoginNeedBind") {
            val data = response.data
            if (data != null) {
                Result.success(data)
            } else {
                Result.failure(
                    AccountError.ServerError(
                        "ThirdLoginNeedBind",
                        response.message ?: "需要绑定账号"
                    )
                )
            }
        } else {
            // For example, a null code with data present succeeds. A code that is set while data
            // is null fails with that code and either the message or the login-failed default.
            val data = response.data
            if (data != null) {
                Result.success(data)
            } else {
                Result.failure(
                    AccountError.ServerError(
                        response.code ?: "",
                        response.message ?: "三方登录失败"
                    )
                )
            }
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
