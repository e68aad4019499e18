package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.Repository

/**
 * sid is forwarded as given, with no blank or format check here.
 */
internal suspend fun dispatchGetServiceToken(r: Repository, sid: String) = r.getServiceToken(sid)
