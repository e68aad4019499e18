/*
 * Suspend lambda that asks the repository to check account assets for the token when it is
 * invoked.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository

private fun ServiceApiFacade.dispatchCheckAccountAssets(repository: AccountRepository, token: String): suspend () -> Any? =
    { repository.checkAccountAssets(token) }
