/*
 * Gets its repository from ServiceApiFacade and passes the request to loginVerifyResult unchanged.
 */
package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.VerifyCodeRequest

internal suspend fun dispatchLoginVerifyResult(loginBody: VerifyCodeRequest) =
    ServiceApiFacade.repositoryOf(ServiceApiFacade.instance).loginVerifyResult(loginBody)
