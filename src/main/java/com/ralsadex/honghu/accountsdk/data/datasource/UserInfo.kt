/*
 * Loads UserData for an accountId from UserInfoApi, waiting on the first reply. Non-null data
 * succeeds. Otherwise the token checks run in the same order as for logout, and whatever remains
 * becomes ServerError.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.BaseEntity
import cn.evvitra.ad.inland.support.UserData
import cn.evvitra.ad.inland.support.UserInfoApi
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

/**
 * 获取用户信息。
 */
internal fun RemoteDataSource.getUserInfoRequest(accountId: String): Result<UserData> {
    return try {
        val api = ApiClient.create(UserInfoApi::class.java)
        val response: BaseEntity<UserData?> = api.getUserInfo(accountId).blockingFirst()
        
        if (response.data != null) {
            Result.success(response.data!!)
        } else {
            // 根据响应码进行错误分类
            val code = response.code ?: ""
            val message = response.message
            
            // 检查是否需要Token刷新
            if (code == "401" || isAccessToken(message)) {
                return Result.failure(AccountError.TokenExpired)
            }
            if (isRefreshToken(message)) {
                return Result.failure(ErrorMapper.handleTokenExpired())
            }
            
            // Unlike the other requests, a null message stays an empty string here rather than
            // getting a fallback text.
            Result.failure(AccountError.ServerError(code = code, message = message ?: ""))
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
