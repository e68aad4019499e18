/*
 * Suspends until repository.getClientAndCountryInfo returns; its result or exception reaches the
 * caller.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository as Repository

internal suspend fun dispatchGetClientAndCountryInfo(repository: Repository) = repository.getClientAndCountryInfo()
