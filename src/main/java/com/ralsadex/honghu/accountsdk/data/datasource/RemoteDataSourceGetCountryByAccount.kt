/*
 * Looks up the country for an account body and returns the response data as success when it is
 * non-null. No token is sent and no token-expiry check is made. Null data becomes ServerError, and
 * thrown exceptions go through ErrorMapper.toAccountError.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.CountryApi
import cn.evvitra.ad.inland.support.AccountCountryRequest
import cn.evvitra.ad.inland.support.CountryResponse
import cn.evvitra.ad.inland.support.ApiClient
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

internal suspend fun RemoteDataSource.getCountryByAccountRequest(
    body: AccountCountryRequest
): Result<CountryResponse> {
    return try {
        val r =
            ApiClient.create(CountryApi::class.java)
                .getCountryByAccount(body).blockingFirst()
        val data = r.data
        if (data != null) {
            Result.success(data)
        } else {
            // For example, code "500" with no message yields ServerError("500", "数据为空").
            Result.failure(AccountError.ServerError(r.code ?: "", r.message ?: "数据为空"))
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
