/*
 * Awaits repository.thirdLoginByAuthCode for the given auth-code body and hands its return value
 * straight back to the caller.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository
import cn.evvitra.ad.inland.support.ThirdAuthCodeBody as ThirdLoginByAuthCodeBody

suspend fun dispatchThirdLoginByAuthCode(
    repository: AccountRepository,
    body: ThirdLoginByAuthCodeBody
) = repository.thirdLoginByAuthCode(body)
