/*
 * Defers repository.checkOriginBind with the given body into a suspend lambda, which runs only
 * once a caller invokes it.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository
import cn.evvitra.ad.inland.support.CheckOriginBindBody

private fun ServiceApiFacade.dispatchCheckOriginBind(repository: AccountRepository, body: CheckOriginBindBody): suspend () -> Any? =
    { repository.checkOriginBind(body) }
