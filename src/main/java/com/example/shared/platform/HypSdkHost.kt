package com.example.shared.platform

import androidx.compose.runtime.Composable
import cn.evvitra.ad.inland.support.ActionResult
import cn.evvitra.ad.inland.support.ChannelEventListener
import cn.evvitra.ad.inland.support.DpLauncher
import cn.evvitra.ad.inland.support.EventListener
import cn.evvitra.ad.inland.support.GameLauncher
import cn.evvitra.ad.inland.support.HypReportEvent
import cn.evvitra.ad.inland.support.HypUserInfo
import cn.evvitra.ad.inland.support.StringUtils2
import com.prisazo.hyp.dp.kmp.DpKmpGameHost
import com.prisazo.hyp.purchase.PurchaseHistoryLayoutMode
import com.prisazo.hyp.sdk.HypOrientation
import com.example.shared.feature.user.model.UserSessionManager

class HypSdkHost(
    launcher: GameLauncher,
    dpLauncher: DpLauncher,
    eventListener: EventListener = HypSdkEvents.listener(),
    channelEventListener: ChannelEventListener = HypSdkEvents.channelListener(),
) {
    /**
     * Every call delegates to this one host; by default its listeners are HypSdkEvents, so SDK
     * events are logged unless callers supply others.
     */
    private val gameHost = DpKmpGameHost(
        launcher,
        dpLauncher,
        eventListener,
        channelEventListener,
    )

    val baseImgUrl: String
        get() = gameHost.baseImgUrl()

    fun initialize(consentGranted: Boolean): ActionResult = gameHost.initialize(consentGranted)

    fun setUserInfo(userInfo: HypUserInfo) {
        gameHost.setUserInfo(userInfo)
    }

    fun report(eventJson: String): Boolean = gameHost.report(eventJson)

    fun report(event: HypReportEvent) {
        gameHost.report(event)
    }

    suspend fun favoriteGames(userId: String, count: Int) =
        gameHost.favoriteGames(userId, count)

    /**
     * The wrapped host takes pageCode before userId, so the arguments are passed in the reverse of
     * this method's order.
     */
    suspend fun pageResource(userId: String, pageCode: String) =
        gameHost.pageResource(pageCode, userId)

    fun openWeb(url: String, orientation: HypOrientation = HypOrientation.PORTRAIT): ActionResult =
        gameHost.openWeb(url, orientation)

    fun logout(): ActionResult = gameHost.logout()
    fun close(): ActionResult = gameHost.close()

    @Composable
    fun openPurchaseHistory(phone: String, gameId: String, onBack: () -> Unit) {
        gameHost.PurchaseHistory(
            phone,
            onBack,
            StringUtils2.trim(gameId).toString(),
            layoutMode = PurchaseHistoryLayoutMode.Phone,
        )
    }

    fun dispose(): ActionResult = gameHost.dispose()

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
    fun openDp(phone: String, gameId: String, gameName: String): ActionResult {
        // Only HypGameLaunchException becomes a Failure; any other exception still reaches the
        // caller.
        return try {
            val id = StringUtils2.trim(gameId).toString()
            val name = StringUtils2.trim(gameName).toString()
            // Read at call time, so the launch uses the current session; with no signed-in user an
            // empty ID is sent.
            val userId =  UserSessionManager.currentUser.value?.userId
            gameHost.openDp(
                phone,
                id,
                userId?:"",
                name
            )
        } catch (e: HypGameLaunchException) {
            // A fixed retry message stands in when the exception carries none.
            ActionResult.Failure(
                "OPEN_DP_FAILED",
                e.message ?: "游戏启动失败，请重试",
            )
        }
    }

}
