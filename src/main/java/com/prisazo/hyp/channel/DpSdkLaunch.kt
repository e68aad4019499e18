package com.prisazo.hyp.channel

import cn.evvitra.ad.inland.support.bs3
import cn.evvitra.ad.inland.support.dm2
import cn.evvitra.ad.inland.support.eq
import cn.evvitra.ad.inland.support.fx9
import cn.evvitra.ad.inland.support.lu3
import cn.evvitra.ad.inland.support.mm2
import cn.evvitra.ad.inland.support.mu
import cn.evvitra.ad.inland.support.oh4
import cn.evvitra.ad.inland.support.rs3
import cn.evvitra.ad.inland.support.w59
import com.prisazo.hyp.sdk.HypSdkCallback
import com.prisazo.hyp.sdk.HypSdkCallbackType
import com.prisazo.hyp.user.UserLoginPollingManager
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object DpSdkLaunch {
    /**
     * Start is reported at most once, and end only after start, at most once; configure resets
     * both flags.
     */
    private var loginReported = false
    private var reportEndSent = false

    private var userId: String = ""
    private var phone: String = ""
    var gameId: String = ""
        private set
    private var gameName: String = "云帆剧场"

    fun reportStartPayload(gameName: String, gameId: String): String =
        buildReportPayload("3A62FB62F3", gameName, gameId)

    fun reportEndPayload(gameName: String, gameId: String): String =
        buildReportPayload("352B33B891", gameName, gameId)

    private fun buildReportPayload(key: String, gameName: String, gameId: String): String =
        oh4.l(buildJsonObject {
            put("key", key)
            put("gamename", gameName)
            put("gameid", gameId)
        })

    fun loginResultPayload(result: mm2): String =
        oh4.l(buildJsonObject {
            put("success", result.b())
            put("message", result.a())
            // userId is always empty on failure; on success it uses the same id fallback as
            // purchase history.
            put("userId", if (result.b()) fx9.s0().ifBlank { fx9.z0() } else "")
        })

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
        // Blank or whitespace-only names fall back to the default, so reports never carry an empty
        // gamename.
        this.gameName = gameName.trim().ifBlank { "云帆剧场" }
        loginReported = false
        reportEndSent = false
        // A null callback leaves any earlier registered callback in place.
        if (callback != null) {
            lu3.e(callback)
        }
    }

    fun isDpChannel(): Boolean =
        eq.f().equals("dp", ignoreCase = true)

    suspend fun prepareAndLogin(
        dmData: dm2,
        onLoginMessage: (String) -> Unit = {},
        onLoginError: (String) -> Unit = {},
    ): mm2 {
        configure(
            userId = dmData.d(),
            phone = dmData.c(),
            gameId = dmData.a(),
            gameName = dmData.b(),
        )
        return login(onLoginMessage, onLoginError)
    }

    suspend fun loginWithLogging(): mm2 {
        return login(onLoginError = { message -> rs3.g(TAG) { message } })
    }

    suspend fun login(
        onLoginMessage: (String) -> Unit = {},
        onLoginError: (String) -> Unit = {},
    ): mm2 {
        // Any non-dp channel throws IllegalStateException, whereas a blank phone below returns and
        // reports a failure.
        check(eq.f().equals("dp", ignoreCase = true)) { "DpSdkLaunch 仅支持 dp 渠道" }
        if (phone.isBlank()) {
            val failed = mm2(false, "dp 启动参数 phone 不能为空")
            notifyLoginResult(failed)
            return failed
        }
        // Polling stops and the previous account cache is cleared before every direct login, even
        // one that then fails.
        UserLoginPollingManager.stopPolling()
        fx9.p0()
        w59.e()
        // This status note goes through onLoginError; loginWithLogging writes it to the log.
        onLoginError("dp cleared previous account cache before direct login")

        val login = DpDirectLoginFlow.login(
            userId = userId,
            phone = phone,
            deviceId = mu.a(),
            onLoginMessage = onLoginMessage,
            onLoginError = onLoginError,
        )
        // Success and failure both reach the LOGIN callback before returning.
        val result = if (login) mm2(true) else mm2(false, "dp 登录失败")
        notifyLoginResult(result)
        return result
    }

    // ── Callback ─────────────────────────────────────────────────────────────

    private fun notifyLoginResult(result: mm2) {
        lu3.d(HypSdkCallbackType.LOGIN, loginResultPayload(result))
    }

    fun reportStart() {
        if (!isDpChannel() || loginReported) return
        loginReported = true
        bs3.b("dp", HypSdkCallbackType.REPORT, reportStartPayload(gameName, gameId))
    }

    fun reportEnd() {
        if (!isDpChannel() || !loginReported || reportEndSent) return
        reportEndSent = true
        bs3.b("dp", HypSdkCallbackType.REPORT, reportEndPayload(gameName, gameId))
    }

    private const val TAG = "DpSdkLaunch"
}
