/*
 * Forwards an unfreeze-account request body unchanged to the repository and returns its Result
 * with no extra handling.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository as ServiceRepository
import cn.evvitra.ad.inland.support.FreezeBody as UnfreezeAccountBody

internal suspend fun dispatchUnfreezeAccount(repository: ServiceRepository, body: UnfreezeAccountBody): Result<Any?> =
    repository.unfreezeAccount(body)
