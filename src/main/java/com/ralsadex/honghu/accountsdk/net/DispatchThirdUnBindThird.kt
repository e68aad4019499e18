package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.AccountRepository
import cn.evvitra.ad.inland.support.ThirdUnBindThirdBody

/**
 * Forwards the body unchanged; the repository owns any validation and errors.
 */
suspend fun dispatchThirdUnBindThird(repository: AccountRepository, body: ThirdUnBindThirdBody) =
    repository.thirdUnBindThird(body)
