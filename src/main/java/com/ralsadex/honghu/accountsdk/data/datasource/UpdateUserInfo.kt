/*
 * Sends updated profile fields through the user service and returns the UserData the server sends
 * back. A reply without data is sorted by code and message into one of three failures. A thrown
 * exception is converted by ErrorMapper.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.UpdateUserInfoBody
import cn.evvitra.ad.inland.support.UserApiService
import cn.evvitra.ad.inland.support.UserData
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

/**
 * 更新用户信息
 */
internal suspend fun RemoteDataSource.updateUserInfoRequest(
    userInfoRequest: UpdateUserInfoBody,
    authKey: String
): Result<UserData> {
    return try {
        val authApiService = ApiClient.create(UserApiService::class.java)

        val response = authApiService.updateUserInfo(userInfoRequest, authKey).blockingFirst()
        if (response.data != null) {
            Result.success(response.data!!)
        } else {
            // A missing code becomes an empty string, so the 401 test fails; for example, a null
            // code with an unmatched message gives ServerError("", message), or the default text
            // when the message is null.
            val code = response.code ?: ""
            when {
                code == "401"||isAccessToken(response.message) -> Result.failure(AccountError.TokenExpired)
                isRefreshToken(response.message) -> Result.failure(ErrorMapper.handleTokenExpired())
                else -> Result.failure(
                    AccountError.ServerError(
                        code,
                        response.message ?: "更新用户信息失败"
                    )
                )
            }

        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
