package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.ServiceRepository
import cn.evvitra.ad.inland.support.UnfreezeAccountBody

/**
 * Passes the body through unchanged and returns the repository's Result as is.
 */
internal suspend fun dispatchUnfreezeAccount(repository: ServiceRepository, body: UnfreezeAccountBody): Result<Any?> =
    repository.unfreezeAccount(body)
