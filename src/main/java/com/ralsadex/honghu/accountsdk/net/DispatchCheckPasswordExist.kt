/*
 * Suspend lambda that asks the repository, when it runs, whether a password exists.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository

private fun ServiceApiFacade.dispatchCheckPasswordExist(repository: AccountRepository): suspend () -> Any? =
    { repository.checkPasswordExist() }
