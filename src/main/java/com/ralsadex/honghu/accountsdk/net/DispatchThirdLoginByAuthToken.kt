/*
 * Delegates the auth-token body, aliased from ThirdAuthTokenBody, to
 * repository.thirdLoginByAuthToken and returns that result.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository
import cn.evvitra.ad.inland.support.ThirdAuthTokenBody as ThirdLoginByAuthTokenBody

suspend fun dispatchThirdLoginByAuthToken(
    repository: AccountRepository,
    body: ThirdLoginByAuthTokenBody
) = repository.thirdLoginByAuthToken(body)
