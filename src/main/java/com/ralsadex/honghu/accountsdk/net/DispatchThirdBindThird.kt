package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.AccountRepository
import cn.evvitra.ad.inland.support.ThirdBindThirdBody

/**
 * A thin forwarder; its result type is whatever thirdBindThird returns.
 */
suspend fun dispatchThirdBindThird(repository: AccountRepository, body: ThirdBindThirdBody) =
    repository.thirdBindThird(body)
