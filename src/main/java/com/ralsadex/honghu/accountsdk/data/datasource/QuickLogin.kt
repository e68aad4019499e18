/*
 * Sends a QuickLoginBody to AccountApi and returns the AccessInfo when the reply carries data.
 * Unlike the other login calls, it has no "NeedCheckValidated" or token branch. Every empty reply
 * becomes ServerError, and every exception, ServerException included, goes through
 * ErrorMapper.toAccountError.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.AccountApi
import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.BaseEntity
import cn.evvitra.ad.inland.support.AccessInfo
import cn.evvitra.ad.inland.support.QuickLoginBody
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

/**
 * 快速登录
 */
internal fun RemoteDataSource.quickLoginRequest(request: QuickLoginBody): Result<AccessInfo> {
    return try {
        val api = ApiClient.create(AccountApi::class.java)
        val response: BaseEntity<AccessInfo?> = api.quickLogin(request).blockingFirst()
        
        if (response.data != null) {
            Result.success(response.data!!)
        } else {
            val code = response.code ?: ""
            val message = response.message
            // A null code becomes "" and a null message becomes "登录失败".
            Result.failure(AccountError.ServerError(code = code, message = message ?: "登录失败"))
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
