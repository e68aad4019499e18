/*
 * Relays a ThirdUnbindBody, under a local alias, to repository.thirdUnBindThird, and the result
 * type follows that method.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository
import cn.evvitra.ad.inland.support.ThirdUnbindBody as ThirdUnBindThirdBody

suspend fun dispatchThirdUnBindThird(repository: AccountRepository, body: ThirdUnBindThirdBody) =
    repository.thirdUnBindThird(body)
