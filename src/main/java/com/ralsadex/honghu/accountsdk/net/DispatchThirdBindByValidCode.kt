package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.AccountRepository
import cn.evvitra.ad.inland.support.ThirdBindByValidCodeBody

/**
 * Adds no checks on the body; the repository receives it as given.
 */
suspend fun dispatchThirdBindByValidCode(
    repository: AccountRepository,
    body: ThirdBindByValidCodeBody
) = repository.thirdBindByValidCode(body)
