package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.AccountRepository

/**
 * Deferred: the refresh token check runs only when the lambda is invoked.
 */
private fun ServiceApiFacade.dispatchCheckRefreshToken(repository: AccountRepository, refreshToken: String): suspend () -> Any? =
    { repository.checkRefreshToken(refreshToken) }
