package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.Repository

/**
 * Suspends until r.getUserInfo returns; any exception it throws reaches the caller.
 */
internal suspend fun dispatchGetUserInfo(r: Repository) = r.getUserInfo()
