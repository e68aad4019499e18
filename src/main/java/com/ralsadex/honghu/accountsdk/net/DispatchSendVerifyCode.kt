/*
 * Forwards the verify-code body together with an Android Context to repository.sendVerifyCode and
 * returns its result.
 */
package com.ralsadex.honghu.accountsdk.net

import android.content.Context
import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository
import cn.evvitra.ad.inland.support.VerifyCodeBody

/**
 * The Context is only passed along and never read here.
 */
suspend fun dispatchSendVerifyCode(
    repository: AccountRepository,
    verifyCodeBody: VerifyCodeBody,
    context: Context
) = repository.sendVerifyCode(verifyCodeBody, context)
