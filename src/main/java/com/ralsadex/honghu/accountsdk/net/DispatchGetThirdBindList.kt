package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.Repository

/**
 * The caller supplies the Repository, unlike dispatchLogin, which resolves its own.
 */
internal suspend fun dispatchGetThirdBindList(r: Repository) = r.getThirdBindList()
