/*
 * Suspends until repository.logout returns; the caller chooses which repository logs out.
 */
package com.ralsadex.honghu.accountsdk.net

import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository as Repository

internal suspend fun dispatchLogout(repository: Repository) = repository.logout()
