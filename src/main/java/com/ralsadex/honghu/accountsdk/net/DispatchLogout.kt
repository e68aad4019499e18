package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.Repository

/**
 * Uses the passed Repository rather than resolving one from ServiceApiFacade as login does.
 */
internal suspend fun dispatchLogout(r: Repository) = r.logout()
