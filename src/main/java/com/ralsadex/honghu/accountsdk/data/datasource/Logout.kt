/*
 * Asks AccountApi to log out the given accountId and succeeds only when the reply's data is
 * exactly true, so false and null both take the error branch. Failures are sorted by token state
 * before the general ServerError, and any thrown exception goes to ErrorMapper.toAccountError.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.AccountApi
import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.BaseEntity
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

/**
 * 登出。
 */
internal fun RemoteDataSource.logoutRequest(accountId: String): Result<Boolean> {
    return try {
        val api = ApiClient.create(AccountApi::class.java)
        val response: BaseEntity<Boolean?> = api.logout(accountId).blockingFirst()
        
        // data 为 true 表示登出成功
        if (response.data == true) {
            Result.success(true)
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
            
            Result.failure(AccountError.ServerError(code = code, message = message ?: "登出失败"))
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
