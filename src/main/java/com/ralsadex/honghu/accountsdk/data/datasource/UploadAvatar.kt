/*
 * Uploads an avatar as a multipart body together with the auth key and returns the updated
 * UserData from the reply. Failures are checked in the same order as the other user requests: a
 * 401 code or an access-token message first, then a refresh-token message, then a ServerError.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.UserApiService
import cn.evvitra.ad.inland.support.UserData
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper
import okhttp3.MultipartBody

/**
 * 上传头像
 */
internal suspend fun RemoteDataSource.uploadAvatarRequest(
    avatar: MultipartBody, authKey: String
): Result<UserData> {
    return try {
        val authApiService = ApiClient.create(UserApiService::class.java)

        // blockingFirst waits on the calling thread for the first emission; an error or an empty
        // stream throws into the catch below.
        val response = authApiService.uploadAvatar(avatar, authKey).blockingFirst()
        if (response.data != null) {
            Result.success(response.data!!)
        } else {
            val code = response.code ?: ""
            when {
                code == "401"||isAccessToken(response.message) -> Result.failure(AccountError.TokenExpired)
                isRefreshToken(response.message) -> Result.failure(ErrorMapper.handleTokenExpired())
                else -> Result.failure(
                    AccountError.ServerError(
                        code,
                        response.message ?: "上传头像失败"
                    )
                )
            }

        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
