/*
 * Hands a quick-login request body to the repository and returns whatever its quickLogin call
 * yields.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository
import cn.evvitra.ad.inland.support.QuickLoginBody

/**
 * Must be called from a coroutine.
 */
suspend fun dispatchQuickLogin(repository: AccountRepository, quickLoginBody: QuickLoginBody) =
    repository.quickLogin(quickLoginBody)
