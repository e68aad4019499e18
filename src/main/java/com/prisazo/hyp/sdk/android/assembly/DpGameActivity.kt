/*
 * Specializes GameActivity for the dp channel. Before the game loads, it reads the user, phone,
 * game ID and name from the launch intent, configures DpSdkLaunch with them and the activity's
 * callback, and then logs in. It enables native payment via DpPaymentHostEvents and reports start
 * and end to DpSdkLaunch.
 */
package com.prisazo.hyp.sdk.android.assembly

import cn.evvitra.ad.inland.support.AppInfo
import cn.evvitra.ad.inland.support.DpPaymentHostEvents
import cn.evvitra.ad.inland.support.HypLaunchIntents
import cn.evvitra.ad.inland.support.PaymentHostEvents
import com.prisazo.hyp.channel.DpSdkLaunch

/**
 * DP 渠道游戏容器 Activity（Android）。
 *
 * 与 [GameActivity] 的差异：
 * - [prepareGameLaunch]：调用 DP SDK 登录流程
 * - [onMainGameLoadStarted] / [onGameContainerClosing]：触发 DP start / end 事件
 */
class DpGameActivity : GameActivity() {

    override fun supportsNativePayment(): Boolean = true

    /** 游戏 ID 为空时回退到默认游戏 ID。 */
    override fun newPaymentHostEvents(): PaymentHostEvents =
        DpPaymentHostEvents(
            gameId = DpSdkLaunch.gameId.ifBlank { AppInfo.defaultGameId() },
        )

    /**
     * Returns null when login succeeds; otherwise it returns the login error message, or the fixed
     * fallback when that message is blank, so an empty message yields "DP 登录失败".
     */
    override suspend fun prepareGameLaunch(): String? {
        val user_id = HypLaunchIntents.readUserId(intent)
        val phone = HypLaunchIntents.readPhone(intent)
        val gameId = HypLaunchIntents.readGameId(intent)
        DpSdkLaunch.configure(
            userId = user_id,
            phone = phone,
            gameId = gameId,
            gameName = HypLaunchIntents.readGameName(intent),
            callback = sdkCallback(),
        )
        val loginResult = DpSdkLaunch.loginWithLogging()
        return if (loginResult.isSuccess) {
            null
        } else {
            loginResult.errorMessage().ifBlank { "DP 登录失败" }
        }
    }

    override fun onMainGameLoadStarted() {
        DpSdkLaunch.reportStart()
    }

    override fun onGameContainerClosing() {
        DpSdkLaunch.reportEnd()
    }
}
