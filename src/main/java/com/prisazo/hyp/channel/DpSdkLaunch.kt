/*
 * Keeps the dp channel's launch state in a singleton. configure, or prepareAndLogin, stores the
 * trimmed user, phone, game id and game name and resets the report flags. login must run after
 * that, because it fails when the phone is blank. On a non-blank phone it stops login polling,
 * clears the session and account caches, runs DpDirectLoginFlow and sends a LOGIN callback with a
 * JSON payload. reportStart and reportEnd each send a REPORT payload through HypCallbackRegistry,
 * at most once per configure, and the end report only goes out after the start report.
 */
package com.prisazo.hyp.channel

import cn.evvitra.ad.inland.support.AccountCache
import cn.evvitra.ad.inland.support.AppInfo
import cn.evvitra.ad.inland.support.DpLaunchParams
import cn.evvitra.ad.inland.support.HypCallbackRegistry
import cn.evvitra.ad.inland.support.HypSdkCallbacks
import cn.evvitra.ad.inland.support.Logger5
import cn.evvitra.ad.inland.support.LoginResult
import cn.evvitra.ad.inland.support.UserSessionStore
import com.example.shared.platform.getDeviceId
import com.prisazo.hyp.sdk.HypSdkCallback
import com.prisazo.hyp.sdk.HypSdkCallbackType
import com.prisazo.hyp.user.UserLoginPollingManager
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object DpSdkLaunch {
    /**
     * Set by reportStart. reportEnd will not send unless this is set, and configure clears both
     * flags.
     */
    private var loginReported = false
    private var reportEndSent = false

    private var userId: String = ""
    private var phone: String = ""
    /**
     * Can be read from outside, but only configure writes it. prepareAndLogin fills it with the
     * launch order id.
     */
    var gameId: String = ""
        private set
    private var gameName: String = "云帆剧场"

    fun reportStartPayload(gameName: String, gameId: String): String =
        buildReportPayload("3A62FB62F3", gameName, gameId)

    fun reportEndPayload(gameName: String, gameId: String): String =
        buildReportPayload("352B33B891", gameName, gameId)

    /**
     * The result is a flat JSON object with the fields key, gamename and gameid, for example
     * {"key":…,"gamename":"云帆剧场","gameid":""} before any id is configured.
     */
    private fun buildReportPayload(key: String, gameName: String, gameId: String): String =
        buildJsonObject {
            put("key", key)
            put("gamename", gameName)
            put("gameid", gameId)
        }.toString()

    fun loginResultPayload(result: LoginResult): String =
        buildJsonObject {
            put("success", result.isSuccess)
            put("message", result.message)
            // The userId field is empty on failure. On success it uses the same
            // member-id-then-user-id fallback as DpPurchaseHistory.
            put("userId", if (result.isSuccess) UserSessionStore.INSTANCE.getMemberId().ifBlank { UserSessionStore.INSTANCE.getUserId() } else "")
        }.toString()

    fun configure(
        userId: String = "",
        phone: String,
        gameId: String = "",
        gameName: String = "云帆剧场",
        callback: HypSdkCallback? = null
    ) {
        this.userId = userId.trim()
        this.phone = phone.trim()
        this.gameId = gameId.trim()
        // A blank or all-whitespace name falls back to the default name. For example, "  " trims
        // to "" and becomes "云帆剧场".
        this.gameName = gameName.trim().ifBlank { "云帆剧场" }
        loginReported = false
        reportEndSent = false
        // A null callback registers nothing here.
        if (callback != null) {
            HypSdkCallbacks.register(callback)
        }
    }

    fun isDpChannel(): Boolean =
        AppInfo.channel().equals("dp", ignoreCase = true)

    suspend fun prepareAndLogin(
        dmData: DpLaunchParams,
        onLoginMessage: (String) -> Unit = {},
        onLoginError: (String) -> Unit = {},
    ): LoginResult {
        // The launch order id becomes gameId and goodsname becomes gameName, so both appear in
        // later report payloads.
        configure(
            userId = dmData.userid,
            phone = dmData.phone,
            gameId = dmData.orderId,
            gameName = dmData.goodsname,
        )
        return login(onLoginMessage, onLoginError)
    }

    suspend fun loginWithLogging(): LoginResult {
        // Only error messages are logged. Login messages go to the default no-op handler.
        return login(onLoginError = { message -> Logger5.w(TAG) { message } })
    }

    suspend fun login(
        onLoginMessage: (String) -> Unit = {},
        onLoginError: (String) -> Unit = {},
    ): LoginResult {
        // check throws IllegalStateException on any other channel, whereas the report methods just
        // return.
        check(AppInfo.channel().equals("dp", ignoreCase = true)) { "DpSdkLaunch 仅支持 dp 渠道" }
        // This path returns before anything is cleared, so the previous session and account cache
        // stay in place.
        if (phone.isBlank()) {
            val failed = LoginResult(false, "dp 启动参数 phone 不能为空")
            notifyLoginResult(failed)
            return failed
        }
        // The stores are emptied before the direct login, so afterwards the session store holds
        // only what this login writes. loginResultPayload reads the member id from it.
        UserLoginPollingManager.stopPolling()
        UserSessionStore.INSTANCE.clear()
        AccountCache.clear()
        onLoginError("dp cleared previous account cache before direct login")

        val login = DpDirectLoginFlow.login(
            userId = userId,
            phone = phone,
            deviceId = getDeviceId(),
            onLoginMessage = onLoginMessage,
            onLoginError = onLoginError,
        )
        val result = if (login) LoginResult(true) else LoginResult(false, "dp 登录失败")
        notifyLoginResult(result)
        return result
    }

    // ── Callback ─────────────────────────────────────────────────────────────

    private fun notifyLoginResult(result: LoginResult) {
        HypSdkCallbacks.dispatch(HypSdkCallbackType.LOGIN, loginResultPayload(result))
    }

    fun reportStart() {
        // On other channels this returns silently. Once the start report is sent, repeated calls
        // do nothing until configure runs again.
        if (!isDpChannel() || loginReported) return
        loginReported = true
        HypCallbackRegistry.INSTANCE.dispatch("dp", HypSdkCallbackType.REPORT, reportStartPayload(gameName, gameId))
    }

    fun reportEnd() {
        // The end report is dropped unless the start report was sent first, and it is sent at most
        // once.
        if (!isDpChannel() || !loginReported || reportEndSent) return
        reportEndSent = true
        HypCallbackRegistry.INSTANCE.dispatch("dp", HypSdkCallbackType.REPORT, reportEndPayload(gameName, gameId))
    }

    private const val TAG = "DpSdkLaunch"
}
