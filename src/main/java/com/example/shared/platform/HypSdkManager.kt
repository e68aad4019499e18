/*
 * Keeps one HypSdkHost in a process-wide object and checks inputs before passing calls to it.
 * Nothing works until initialize succeeds. Until then, pageResource, openWeb, openDp and
 * favoriteGames return a NOT_INITIALIZED failure, while the other calls do nothing, return false
 * or null, or report success. The nullable host is the only shared state, and dispose clears it so
 * that a later initialize builds a new host.
 */
package com.example.shared.platform

import androidx.compose.runtime.Composable
import cn.evvitra.ad.inland.support.DpLauncher
import cn.evvitra.ad.inland.support.HypGameLauncher
import cn.evvitra.ad.inland.support.HypReportEvent
import cn.evvitra.ad.inland.support.HypResult
import cn.evvitra.ad.inland.support.UserInfo
import com.prisazo.hyp.sdk.HypOrientation
import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.http.Url

object HypSdkManager {
    private const val TAG = "HypSdk"
    /**
     * Used in place of a null or blank user id, so pageResource always sends some id.
     */
    private const val DEFAULT_PAGE_USER_ID = "dp001"

    /**
     * Accepts exactly 11 digits: a leading 1, then a digit from 3 to 9, then nine more digits. For
     * example, 13800000000 passes, but 12000000000 fails on its second digit.
     */
    private val phoneRegex = Regex("^1[3-9]\\d{9}$")
    /**
     * This is set only after a successful host initialize and cleared by dispose.
     */
    private var host: HypSdkHost? = null
    val isInitialized: Boolean get() = host != null

    fun initialize(
        launcher: HypGameLauncher,
        dpLauncher: DpLauncher,
        consentGranted: Boolean
    ): HypResult<Unit> {
        // Repeat calls are no-ops while a host exists, so the consent flag passed the second time
        // is ignored.
        if (host != null) return HypResult.Success(Unit)
        val newHost = HypSdkHost(launcher, dpLauncher)
        val result = newHost.initialize(consentGranted)
        // A failed host is thrown away, so the next initialize call tries again with a fresh
        // instance.
        if (result is HypResult.Success) host = newHost
        // Runs only on success: host is still null here whenever initialize failed.
        host?.setUserInfo(UserInfo(deviceId = getDeviceId()))
        return result
    }

    suspend fun pageResource(userId: String?, pageCode: String): HypResult<String> {
        val safeUserId = if (userId.isNullOrBlank()) DEFAULT_PAGE_USER_ID else userId
        val isDefaultUserId = safeUserId == DEFAULT_PAGE_USER_ID
        KmpLogUtils.i(
            TAG,
            "pageResource request: pageCode=$pageCode, isDefaultUserId=$isDefaultUserId, initialized=${isInitialized}"
        )
        // A missing host becomes a Failure, so the log branch below still runs.
        val result = host?.pageResource(safeUserId, pageCode) ?: notInitialized()
        when (result) {
            is HypResult.Success -> KmpLogUtils.i(
                TAG,
                "pageResource success: pageCode=$pageCode, dataLength=${result.value.length}, data=${result.value}"
            )

            is HypResult.Failure -> KmpLogUtils.e(
                TAG,
                "pageResource failure: pageCode=$pageCode, code=${result.code}, message=${result.message}"
            )
        }
        return result
    }

    fun openWeb(url: String, orientation: HypOrientation = HypOrientation.PORTRAIT): HypResult<Unit> {
        val normalizedUrl = url.trim()
        // Any parse exception becomes null and is reported as INVALID_URL rather than thrown.
        val parsedUrl = runCatching { Url(normalizedUrl) }.getOrNull()
        val scheme = parsedUrl?.protocol?.name

        // This rejects non-http(s) schemes such as ftp, and URLs with a blank host. Because it
        // runs before the host check, bad input reports INVALID_URL even when uninitialized.
        if (parsedUrl == null || parsedUrl.host.isBlank() || scheme !in setOf("http", "https")) {
            return HypResult.Failure(
                code = "INVALID_URL",
                message = "网页链接无效，请重试"
            )
        }

        // Only the trimmed URL is passed to the host.
        val activeHost = host
            ?: return HypResult.Failure(
                code = "NOT_INITIALIZED",
                message = "游戏服务尚未初始化，请稍后重试"
            )

        return when (val result = activeHost.openWeb(normalizedUrl, orientation)) {
            is HypResult.Failure -> {
                KmpLogUtils.e(
                    TAG,
                    "openWeb failed: code=${result.code}, message=${result.message}"
                )
                result
            }

            else -> result
        }
    }

    /**
     * Phone and game id are checked in that order, before the host, so input errors take
     * precedence over NOT_INITIALIZED.
     */
    fun openDp(phone: String, gameId: String = "", gameName: String = "互影派"): HypResult<Unit> {
        val normalizedPhone = phone.trim()
        if (!phoneRegex.matches(normalizedPhone)) {
            return HypResult.Failure(
                code = "INVALID_PHONE",
                message = "请先登录有效的大陆手机号账号"
            )
        }

        val normalizedGameId = gameId.trim()
        if (normalizedGameId.isEmpty()) {
            return HypResult.Failure(
                code = "INVALID_GAME_ID",
                message = "游戏信息异常，请重试"
            )
        }

        // A blank name falls back to the same default as the parameter.
        val normalizedGameName = gameName.trim().ifEmpty { "互影派" }
        return host?.openDp(normalizedPhone, normalizedGameId, normalizedGameName)
            ?: notInitialized()
    }

    @Composable
    fun openPurchaseHistory(phone: String, gameId: String) {
        // Does nothing when uninitialized. The trailing lambda passed here is empty.
        host?.openPurchaseHistory(
            phone = phone,
            gameId = gameId,
        ) {}
    }

    suspend fun favoriteGames(userId: String, count: Int): HypResult<String> =
        host?.favoriteGames(userId, count) ?: notInitialized()

    fun report(eventJson: String): Boolean = host?.report(eventJson) ?: false

    fun report(event: HypReportEvent) {
        host?.report(event)
    }

    /**
     * With no host there is no session to end, so both logout and close report success.
     */
    fun logout(): HypResult<Unit> = host?.logout() ?: HypResult.Success(Unit)

    fun close(): HypResult<Unit> = host?.close() ?: HypResult.Success(Unit)

    fun dispose(): HypResult<Unit> {
        val activeHost = host ?: return HypResult.Success(Unit)
        val result = activeHost.dispose()
        // The host is cleared even when dispose fails, so the manager always returns to the
        // uninitialized state.
        host = null
        return result
    }

    fun getBaseImgUrl(): String? = host?.baseImgUrl

    /**
     * Generic over T, so one helper can serve both the Unit and the String result types.
     */
    private fun <T> notInitialized(): HypResult<T> =
        HypResult.Failure(
            code = "NOT_INITIALIZED",
            message = "HYP SDK is not initialized"
        )
}
