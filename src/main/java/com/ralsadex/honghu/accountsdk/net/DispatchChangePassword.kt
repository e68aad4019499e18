/*
 * Defers repository.changePassword with the given body into a suspend lambda, and nothing is sent
 * until it is invoked.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository
import cn.evvitra.ad.inland.support.ChangePasswordBody

private fun ServiceApiFacade.dispatchChangePassword(repository: AccountRepository, passwordBody: ChangePasswordBody): suspend () -> Any? =
    { repository.changePassword(passwordBody) }
