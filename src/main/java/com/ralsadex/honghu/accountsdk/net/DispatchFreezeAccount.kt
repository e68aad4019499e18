package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.FreezeBody as FreezeAccountBody
import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository as Repository

/**
 * Suspends, so call it from a coroutine. The body reaches repository unmodified.
 */
internal suspend fun dispatchFreezeAccount(repository: Repository, body: FreezeAccountBody) =
    repository.freezeAccount(body)
