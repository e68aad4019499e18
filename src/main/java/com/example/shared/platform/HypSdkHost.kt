/*
 * Wraps one DpKmpGameHost built from the given launchers and callbacks, and forwards each call.
 * The listeners default to the HypSdkEvents logging and reporting callbacks. Lifecycle calls hand
 * back the wrapped host's HypResult values. logout, close and dispose map to reset, close and
 * dispose. openDp reads the current user from UserSessionManager and turns launch exceptions into
 * failure results.
 */
package com.example.shared.platform

import androidx.compose.runtime.Composable
import cn.evvitra.ad.inland.support.DpLauncher
import cn.evvitra.ad.inland.support.HypGameLauncher
import cn.evvitra.ad.inland.support.HypReportEvent
import cn.evvitra.ad.inland.support.HypResult
import cn.evvitra.ad.inland.support.UserInfo
import com.prisazo.hyp.dp.kmp.DpKmpGameHost
import com.prisazo.hyp.purchase.PurchaseHistoryLayoutMode
import com.prisazo.hyp.sdk.HypOrientation
import com.prisazo.hyp.sdk.HypSdkCallback
import com.example.shared.feature.user.model.UserSessionManager

class HypSdkHost(
    launcher: HypGameLauncher,
    dpLauncher: DpLauncher,
    eventListener: HypSdkCallback = HypSdkEvents.listener(),
    channelEventListener: HypSdkCallback = HypSdkEvents.channelListener(),
) {
    /**
     * Every member delegates to this single instance, which is created once per HypSdkHost.
     */
    private val gameHost = DpKmpGameHost(
        launcher,
        dpLauncher,
        eventListener,
        channelEventListener,
    )

    val baseImgUrl: String
        get() = gameHost.baseImgUrl()

    fun initialize(consentGranted: Boolean): HypResult<Unit> = gameHost.initialize(consentGranted)

    fun setUserInfo(userInfo: UserInfo) {
        gameHost.updateUserInfo(userInfo)
    }

    /**
     * The raw-JSON overload returns consumeEvent's Boolean. The typed overload below sends a
     * HypReportEvent and returns nothing.
     */
    fun report(eventJson: String): Boolean = gameHost.consumeEvent(eventJson)

    fun report(event: HypReportEvent) {
        gameHost.sendEvent(event)
    }

    suspend fun favoriteGames(userId: String, count: Int) =
        gameHost.like(userId, count)

    /**
     * pageConfig takes the page code before the user ID, which is the reverse of this method's
     * parameter order.
     */
    suspend fun pageResource(userId: String, pageCode: String) =
        gameHost.pageConfig(pageCode, userId)

    fun openWeb(url: String, orientation: HypOrientation = HypOrientation.PORTRAIT): HypResult<Unit> =
        gameHost.openWebView(url, orientation)

    fun logout(): HypResult<Unit> = gameHost.reset()
    fun close(): HypResult<Unit> = gameHost.close()

    @Composable
    fun openPurchaseHistory(phone: String, gameId: String, onBack: () -> Unit) {
        // The game ID is trimmed as in openDp, but the phone is passed unchanged. The layout is
        // always Phone mode.
        gameHost.PurchaseHistoryScreen(
            phone,
            onBack,
            gameId.trim(),
            mode = PurchaseHistoryLayoutMode.Phone,
        )
    }

    fun dispose(): HypResult<Unit> = gameHost.dispose()

    // ── DP mini-game entry ────────────────────────────────────────────────────

    /**
     * Launch a DP-SDK mini-game.
     *
     * The user ID is taken from the current session (empty for guests);
     * a [HypGameLaunchException] is returned as a failure result.
     *
     * @param phone    User phone number.
     * @param gameId   Game catalog ID.
     * @param gameName Game display name.
     */
    fun openDp(phone: String, gameId: String, gameName: String): HypResult<Unit> {
        return try {
            // Both inputs are trimmed, so " g1 " is launched as "g1".
            val id = gameId.trim()
            val name = gameName.trim()
            val userId =  UserSessionManager.currentUser.value?.userId
            gameHost.purchase(
                phone,
                id,
                userId?:"",
                name
            )
        } catch (e: HypGameLaunchException) {
            // Only HypGameLaunchException is mapped here, so any other exception from purchase
            // reaches the caller. A null message falls back to the default text.
            HypResult.Failure(
                "OPEN_DP_FAILED",
                e.message ?: "游戏启动失败，请重试",
            )
        }
    }

}
