/*
 * Gets its repository from ServiceApiFacade, then passes loginBody and the nullable context to
 * login.
 */
package com.ralsadex.honghu.accountsdk.net

import android.content.Context
import cn.evvitra.ad.inland.support.LoginBody

internal suspend fun dispatchLogin(loginBody: LoginBody, context: Context?) =
    ServiceApiFacade.repositoryOf(ServiceApiFacade.instance).login(loginBody, context)
