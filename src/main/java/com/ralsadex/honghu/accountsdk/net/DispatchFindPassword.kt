package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.FindPasswordBody
import cn.evvitra.ad.inland.support.Repository

/**
 * Passes the body through unchanged; the return type follows Repository.findPassword.
 */
internal suspend fun dispatchFindPassword(r: Repository, findPasswordBody: FindPasswordBody) =
    r.findPassword(findPasswordBody)
