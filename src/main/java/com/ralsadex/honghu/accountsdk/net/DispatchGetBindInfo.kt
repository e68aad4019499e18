package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository as Repository

/**
 * Takes only repository, so the caller chooses which Repository answers.
 */
internal suspend fun dispatchGetBindInfo(repository: Repository) = repository.getBindInfo()
