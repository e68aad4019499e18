package com.prisazo.hyp.channel

import cn.evvitra.ad.inland.support.dm2
import cn.evvitra.ad.inland.support.eq
import cn.evvitra.ad.inland.support.fx9
import cn.evvitra.ad.inland.support.ku3
import com.prisazo.hyp.purchase.PurchaseHistoryRepository

object DpPurchaseHistory {
    suspend fun load(
        dmData: dm2,
        onLoginMessage: (String) -> Unit = {},
        onLoginError: (String) -> Unit = {},
    ): ku3<List<MonthGroup>> {
        // Login runs first; a failed login returns DP_LOGIN_FAILED with its own message, or a
        // default text when that message is blank.
        val login = DpSdkLaunch.prepareAndLogin(dmData, onLoginMessage, onLoginError)
        if (!login.b()) {
            return ku3.a(
                "DP_LOGIN_FAILED",
                login.a().ifBlank { "DP 登录失败" },
            )
        }
        // The second id source is used only when the first is blank; both blank also fail.
        val memberId = fx9.s0().ifBlank { fx9.z0() }
        if (memberId.isBlank()) {
            return ku3.a("DP_LOGIN_FAILED", "DP 登录后缺少用户 ID")
        }
        return PurchaseHistoryRepository.load(
            memberId,
            "hyp",
            eq.g(),
            "mobile",
        )
    }
}
