package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.FreezeAccountBody
import cn.evvitra.ad.inland.support.Repository

/**
 * Suspends, so call it from a coroutine. The body reaches r unmodified.
 */
internal suspend fun dispatchFreezeAccount(r: Repository, body: FreezeAccountBody) =
    r.freezeAccount(body)
