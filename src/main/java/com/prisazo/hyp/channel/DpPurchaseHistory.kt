/*
 * Loads the purchase history for a dp-channel launch by first running the dp login through
 * DpSdkLaunch, then reading the member id from the session store and passing it to the repository.
 * A failed login or a missing id is returned as a DP_LOGIN_FAILED result.
 */
package com.prisazo.hyp.channel

import cn.evvitra.ad.inland.support.AppInfo
import cn.evvitra.ad.inland.support.DpLaunchParams
import cn.evvitra.ad.inland.support.HypResult
import cn.evvitra.ad.inland.support.PurchaseHistoryItem
import cn.evvitra.ad.inland.support.UserSessionStore
import com.prisazo.hyp.purchase.PurchaseHistoryRepository

object DpPurchaseHistory {
    suspend fun load(
        dmData: DpLaunchParams,
        onLoginMessage: (String) -> Unit = {},
        onLoginError: (String) -> Unit = {},
    ): HypResult<List<PurchaseHistoryItem>> {
        val login = DpSdkLaunch.prepareAndLogin(dmData, onLoginMessage, onLoginError)
        if (!login.isSuccess) {
            return HypResult.Failure(
                "DP_LOGIN_FAILED",
                login.message.ifBlank { "DP 登录失败" },
            )
        }
        // The member id falls back to the user id when it is blank. Only when both are blank does
        // the call fail at the next check.
        val memberId = UserSessionStore.INSTANCE.getMemberId().ifBlank { UserSessionStore.INSTANCE.getUserId() }
        if (memberId.isBlank()) {
            return HypResult.Failure("DP_LOGIN_FAILED", "DP 登录后缺少用户 ID")
        }
        return PurchaseHistoryRepository.load(
            memberId,
            "hyp",
            AppInfo.appId(),
            "mobile",
        )
    }
}
