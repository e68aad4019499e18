package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.AccountRepository
import cn.evvitra.ad.inland.support.ThirdLoginByAuthTokenBody

/**
 * Must run inside a coroutine, since it suspends on the repository call.
 */
suspend fun dispatchThirdLoginByAuthToken(
    repository: AccountRepository,
    body: ThirdLoginByAuthTokenBody
) = repository.thirdLoginByAuthToken(body)
