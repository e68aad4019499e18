/*
 * Suspends and passes the find-password body unchanged to the given repository, returning whatever
 * findPassword returns.
 */
package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.FindPasswordBody
import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository as Repository

internal suspend fun dispatchFindPassword(repository: Repository, findPasswordBody: FindPasswordBody) =
    repository.findPassword(findPasswordBody)
