/*
 * Forwards sid unchanged to repository.getServiceToken and suspends until that call returns.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository as Repository

internal suspend fun dispatchGetServiceToken(repository: Repository, sid: String) = repository.getServiceToken(sid)
