/*
 * Sends a ThirdBindBody, imported under a local alias, to repository.thirdBindThird and returns
 * its result.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository
import cn.evvitra.ad.inland.support.ThirdBindBody as ThirdBindThirdBody

suspend fun dispatchThirdBindThird(repository: AccountRepository, body: ThirdBindThirdBody) =
    repository.thirdBindThird(body)
