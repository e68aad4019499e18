/*
 * Wraps a bind request in a suspend lambda, so repository.bind(body) runs only when invoked.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository
import cn.evvitra.ad.inland.support.BindBody

private fun ServiceApiFacade.dispatchBind(repository: AccountRepository, body: BindBody): suspend () -> Any? =
    { repository.bind(body) }
