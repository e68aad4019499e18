package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository as Repository

/**
 * Takes only r, so the caller chooses which Repository answers.
 */
internal suspend fun dispatchGetBindInfo(r: Repository) = r.getBindInfo()
