/*
 * Forwards an UnbindBody to repository.unbind and returns whatever that call produces.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository
import cn.evvitra.ad.inland.support.UnbindBody

suspend fun dispatchUnbind(repository: AccountRepository, body: UnbindBody) =
    repository.unbind(body)
