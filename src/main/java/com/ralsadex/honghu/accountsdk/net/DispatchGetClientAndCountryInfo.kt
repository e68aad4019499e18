package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.Repository

/**
 * The result type is inferred from Repository.getClientAndCountryInfo, not declared here.
 */
internal suspend fun dispatchGetClientAndCountryInfo(r: Repository) = r.getClientAndCountryInfo()
