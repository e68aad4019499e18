/*
 * Returns the result of repository.getThirdBindList after suspending; the caller supplies the
 * repository.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository as Repository

internal suspend fun dispatchGetThirdBindList(repository: Repository) = repository.getThirdBindList()
