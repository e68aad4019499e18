package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.AccountRepository

/**
 * Deferred: the token is checked only when the returned lambda is invoked.
 */
private fun ServiceApiFacade.dispatchCheckAccessToken(repository: AccountRepository, token: String): suspend () -> Any? =
    { repository.checkAccessToken(token) }
