/*
 * Runs the lookup through repository.getCountryByAccount and returns its result as is.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository
import cn.evvitra.ad.inland.support.AccountCountryRequest as SearchAccountRequest

/**
 * SearchAccountRequest is only a local alias for AccountCountryRequest.
 */
suspend fun dispatchSearchAccount(
    repository: AccountRepository,
    requestBean: SearchAccountRequest
) = repository.getCountryByAccount(requestBean)
