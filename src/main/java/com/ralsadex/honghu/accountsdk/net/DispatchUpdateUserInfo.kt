/*
 * Forwards a user-info update body unchanged to the repository and returns its Result with no
 * extra handling.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository as ServiceRepository
import cn.evvitra.ad.inland.support.UpdateUserInfoBody

internal suspend fun dispatchUpdateUserInfo(repository: ServiceRepository, body: UpdateUserInfoBody): Result<Any?> =
    repository.updateUserInfo(body)
