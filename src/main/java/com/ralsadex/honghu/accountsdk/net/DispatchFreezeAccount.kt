package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.FreezeBody as FreezeAccountBody
import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository as Repository

/**
 * Suspends, so call it from a coroutine. The body reaches r unmodified.
 */
internal suspend fun dispatchFreezeAccount(r: Repository, body: FreezeAccountBody) =
    r.freezeAccount(body)
