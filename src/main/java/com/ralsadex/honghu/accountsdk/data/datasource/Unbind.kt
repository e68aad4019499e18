/*
 * Sends an unbind request with the auth key through the user service and returns the reply's data
 * list on success. When data is null, the code and message choose between TokenExpired, the result
 * of handleTokenExpired and a ServerError.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.UnbindBody
import cn.evvitra.ad.inland.support.UserApiService
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

/**
 * 解绑操作
 */
internal suspend fun RemoteDataSource.unbindRequest(unbindRequest: UnbindBody, authKey: String): Result<List<Any>> {
    return try {
        val authApiService = ApiClient.create(UserApiService::class.java)

        val response = authApiService.unbind(unbindRequest,authKey).blockingFirst()
        // A non-null data list counts as success even if the reply also carries an error code.
        if (response.data!= null) {
            Result.success(response.data!!)
        } else {
            val code = response.code?:""
            when {
                code == "401"||isAccessToken(response.message) -> Result.failure(AccountError.TokenExpired)
                isRefreshToken(response.message) -> Result.failure(ErrorMapper.handleTokenExpired())
                else -> Result.failure(
                    AccountError.ServerError(
                       code,
                        response.message ?: "解绑失败"
                    )
                )
            }

        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
