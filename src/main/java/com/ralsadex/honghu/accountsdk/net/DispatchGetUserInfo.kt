package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository as Repository

/**
 * Suspends until repository.getUserInfo returns; any exception it throws reaches the caller.
 */
internal suspend fun dispatchGetUserInfo(repository: Repository) = repository.getUserInfo()
