/*
 * Resolves the client's region as a ClientAndCountryInfo, choosing the path by
 * AccountManager.isOverseas(). In overseas mode, two requests on one CountryApi run one after the
 * other, and RegionHelper.INSTANCE.selectRegion picks from both data fields. Otherwise no request
 * is made, and the region is built from the configured globalUrl. Any exception, including a
 * failed request, is mapped by ErrorMapper.toAccountError.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.CountryApi
import cn.evvitra.ad.inland.support.ClientAndCountryInfo
import cn.evvitra.ad.inland.support.RegionHelper
import cn.evvitra.ad.inland.support.ApiClient
import com.ralsadex.honghu.accountsdk.error.ErrorMapper
import com.ralsadex.honghu.accountsdk.openapi.AccountManager

internal suspend fun RemoteDataSource.getClientAndCountryInfoRequest(): Result<ClientAndCountryInfo> {
    return try {

        // Overseas mode makes two sequential blocking calls and lets RegionHelper.INSTANCE.selectRegion
        // choose from both responses' data.
        val region =
            if (
                AccountManager.isOverseas()
            ) {
                val countryApi: CountryApi =
                    ApiClient.create(CountryApi::class.java)
                val regionResponse =
                    countryApi.getRegionInfo().blockingFirst()
                // This call starts only after the first response has arrived. If either request
                // fails, selectRegion is not reached.
                val clientInfoResponse =
                    countryApi.getRegion().blockingFirst()
                // 使用工具类选择最终的Region
                RegionHelper.INSTANCE.selectRegion(
                    regionResponse.data,
                    clientInfoResponse.data
                )
            } else {
                // If getConfig() returns null, a null globalUrl is passed on.
                RegionHelper.INSTANCE.withRegion(
                    null,
                    AccountManager.getConfig()?.globalUrl,
                )
            }

        // Response codes are not checked; whatever the chosen RegionHelper call returns is wrapped
        // as success.
        Result.success(region)

    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}
