package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository as Repository
import cn.evvitra.ad.inland.support.ThirdSupportBody

/**
 * The body reaches repository.getThirdSupport unmodified; the return type follows that method.
 */
internal suspend fun dispatchGetThirdSupport(repository: Repository, body: ThirdSupportBody) =
    repository.getThirdSupport(body)
