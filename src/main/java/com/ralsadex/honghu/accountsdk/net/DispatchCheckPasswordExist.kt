package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.AccountRepository

/**
 * Deferred: checkPasswordExist runs only when the returned lambda is invoked.
 */
private fun ServiceApiFacade.dispatchCheckPasswordExist(repository: AccountRepository): suspend () -> Any? =
    { repository.checkPasswordExist() }
