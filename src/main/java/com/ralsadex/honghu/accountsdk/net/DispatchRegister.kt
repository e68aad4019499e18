/*
 * Passes the BindAccountRequest body to repository.register as given and returns that call's
 * result, with the type inferred.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository
import cn.evvitra.ad.inland.support.BindAccountRequest

suspend fun dispatchRegister(repository: AccountRepository, registerBody: BindAccountRequest) =
    repository.register(registerBody)
