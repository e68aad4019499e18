package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.AccountRepository
import cn.evvitra.ad.inland.support.ThirdLoginByAuthCodeBody

/**
 * Failures from thirdLoginByAuthCode are not caught here and reach the caller.
 */
suspend fun dispatchThirdLoginByAuthCode(
    repository: AccountRepository,
    body: ThirdLoginByAuthCodeBody
) = repository.thirdLoginByAuthCode(body)
