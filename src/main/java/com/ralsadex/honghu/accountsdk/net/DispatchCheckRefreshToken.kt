/*
 * Suspend lambda that validates the given refresh token through the repository once it is invoked.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository

private fun ServiceApiFacade.dispatchCheckRefreshToken(repository: AccountRepository, refreshToken: String): suspend () -> Any? =
    { repository.checkRefreshToken(refreshToken) }
