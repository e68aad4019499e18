/*
 * Suspend lambda that checks the given access token through the repository once it is invoked.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository

private fun ServiceApiFacade.dispatchCheckAccessToken(repository: AccountRepository, token: String): suspend () -> Any? =
    { repository.checkToken(token) }
