package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.AccountRepository

/**
 * Takes no body; the return type follows refreshToken's inferred type.
 */
suspend fun dispatchRefreshToken(repository: AccountRepository) = repository.refreshToken()
