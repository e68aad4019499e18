package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.AccountRepository
import cn.evvitra.ad.inland.support.SearchAccountRequest

/**
 * Suspends only as long as searchAccount does; call it from a coroutine.
 */
suspend fun dispatchSearchAccount(
    repository: AccountRepository,
    requestBean: SearchAccountRequest
) = repository.searchAccount(requestBean)
