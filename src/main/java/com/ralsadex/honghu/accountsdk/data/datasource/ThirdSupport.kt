/*
 * Requests third-party platform settings from ThirdBindApi with a ThirdSupportBody and returns the
 * ThirdSupportResponse when data is present. There is no token check here: any reply without data
 * becomes ServerError, and any exception goes to ErrorMapper.toAccountError.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.ThirdSupportResponse
import cn.evvitra.ad.inland.support.BaseEntity
import cn.evvitra.ad.inland.support.ThirdBindApi
import cn.evvitra.ad.inland.support.ThirdSupportBody
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

/**
 * 获取三方平台配置参数。
 */
internal fun RemoteDataSource.getThirdSupportRequest(body: ThirdSupportBody): Result<ThirdSupportResponse> {
    return try {
        val api = ApiClient.create(ThirdBindApi::class.java)
        val response: BaseEntity<ThirdSupportResponse?> = api.getThirdSupport(body).blockingFirst()
        
        if (response.data != null) {
            Result.success(response.data!!)
        } else {
            // A missing code becomes "", and a missing message becomes "获取三方平台配置失败".
            Result.failure(
                AccountError.ServerError(
                    code = response.code ?: "",
                    message = response.message ?: "获取三方平台配置失败"
                )
            )
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
