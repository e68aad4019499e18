package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.Repository

/**
 * Takes only r, so the caller chooses which Repository answers.
 */
internal suspend fun dispatchGetBindInfo(r: Repository) = r.getBindInfo()
