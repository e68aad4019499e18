/*
 * Sends a login body through AccountApi, waits for the first reply and turns it into a Result of
 * AccessInfo. A reply with non-null data succeeds. Otherwise, the code "NeedCheckValidated"
 * becomes AccountError.NeedYiDunValidation, whether it comes in the reply body or on a thrown
 * ExceptionHandle.ServerException. Other codes become ServerError, and other exceptions go to
 * ErrorMapper.toAccountError.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.AccountApi
import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.BaseEntity
import cn.evvitra.ad.inland.support.LoginBody
import cn.evvitra.ad.inland.support.AccessInfo
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper
import com.ralsadex.honghu.accountsdk.net.errorhandler.ExceptionHandle

/**
 * 登录。
 */
internal fun RemoteDataSource.loginRequest(body: LoginBody): Result<AccessInfo> {
    return try {
        val api = ApiClient.create(AccountApi::class.java)
        // blockingFirst holds the calling thread until the first item arrives, and a stream error
        // is thrown here into the catch below.
        val response: BaseEntity<AccessInfo?> = api.login(body).blockingFirst()
        
        if (response.data != null) {
            Result.success(response.data!!)
        } else {
            // 根据响应码进行错误分类
            val code = response.code ?: ""
            val message = response.message
            
            // 检查是否需要易盾验证
            if (code == "NeedCheckValidated") {
                Result.failure(AccountError.NeedYiDunValidation)
            } else {
                Result.failure(AccountError.ServerError(code = code, message = message ?: "登录失败"))
            }
        }
    } catch (e: Exception) {
        // 服务端异常：检查是否需要易盾验证
        if (e is ExceptionHandle.ServerException) {
            val codeStr = e.codeStr
            if (codeStr == "NeedCheckValidated") {
                // The return is needed: this if has no else, so without it the ServerError below
                // would be the catch's value.
                return Result.failure(AccountError.NeedYiDunValidation)
            }
            Result.failure(
                AccountError.ServerError(
                    code = codeStr ?: "",
                    message = e.message ?: ""
                )
            )
        } else {
            Result.failure(ErrorMapper.toAccountError(e))
        }
    }
}
