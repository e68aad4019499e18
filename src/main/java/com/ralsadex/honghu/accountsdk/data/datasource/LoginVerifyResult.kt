/*
 * Posts a VerifyCodeRequest to AccountApi.loginVerifyResult and maps the reply the same way the
 * login request does. Non-null data is success. "NeedCheckValidated", from the body or from an
 * ExceptionHandle.ServerException, again gives NeedYiDunValidation. Other codes give ServerError,
 * and other exceptions go to ErrorMapper.toAccountError.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.AccountApi
import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.BaseEntity
import cn.evvitra.ad.inland.support.AccessInfo
import cn.evvitra.ad.inland.support.VerifyCodeRequest
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper
import com.ralsadex.honghu.accountsdk.net.errorhandler.ExceptionHandle

/**
 * 易盾二次校验。
 */
internal fun RemoteDataSource.loginVerifyResultRequest(request: VerifyCodeRequest): Result<AccessInfo> {
    return try {
        val api = ApiClient.create(AccountApi::class.java)
        val response: BaseEntity<AccessInfo?> = api.loginVerifyResult(request).blockingFirst()
        
        if (response.data != null) {
            Result.success(response.data!!)
        } else {
            // A missing code becomes "", so it never matches "NeedCheckValidated". A missing
            // message falls back to "登录失败".
            val code = response.code ?: ""
            val message = response.message
            if (code == "NeedCheckValidated") {
                Result.failure(AccountError.NeedYiDunValidation)
            } else {
                Result.failure(AccountError.ServerError(code = code, message = message ?: "登录失败"))
            }
        }
    } catch (e: Exception) {
        if (e is ExceptionHandle.ServerException) {
            val codeStr = e.codeStr
            if (codeStr == "NeedCheckValidated") {
                Result.failure(AccountError.NeedYiDunValidation)
            } else {
                // On this server path, a null codeStr or message becomes "" rather than the
                // fallback text used for reply bodies.
                Result.failure(
                    AccountError.ServerError(
                        code = codeStr ?: "",
                        message = e.message ?: ""
                    )
                )
            }
        } else {
            Result.failure(ErrorMapper.toAccountError(e))
        }
    }
}
