/*
 * Delegates the bind-by-valid-code body to repository.thirdBindByValidCode and returns its result.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository
import cn.evvitra.ad.inland.support.ThirdValidCodeBody as ThirdBindByValidCodeBody

/**
 * The parameter type is an import alias of ThirdValidCodeBody.
 */
suspend fun dispatchThirdBindByValidCode(
    repository: AccountRepository,
    body: ThirdBindByValidCodeBody
) = repository.thirdBindByValidCode(body)
