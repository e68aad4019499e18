/*
 * Forwards to repository.refreshToken with no arguments and must be called from a coroutine.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository

suspend fun dispatchRefreshToken(repository: AccountRepository) = repository.refreshToken()
