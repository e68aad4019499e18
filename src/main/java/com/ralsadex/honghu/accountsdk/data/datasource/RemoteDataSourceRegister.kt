package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.AccountService
import cn.evvitra.ad.inland.support.ApiManager
import cn.evvitra.ad.inland.support.BindAccountRequest
import cn.evvitra.ad.inland.support.RegisterData
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

/** 账号注册 */
internal suspend fun RemoteDataSource.register(body: BindAccountRequest): Result<RegisterData> {
    return try {
        val service = ApiManager.retrofit.create(AccountService::class.java)
        // blockingFirst waits for the first emission; a stream error is thrown here and mapped by
        // ErrorMapper below.
        val response = service.register(body).blockingFirst()
        val data = response.data
        // Success depends only on a non-null data payload; the response code is not checked.
        if (data != null) {
            Result.success(data)
        } else {
            Result.failure(AccountError.ServerError(response.code ?: "", response.message ?: "注册失败"))
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
