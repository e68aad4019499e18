/*
 * Turns API names and JSON params sent from a web page into host actions, and answers each call
 * with an ApiResult whose JSON holds the api name, a message and optional data; any name it does
 * not route yields null. Most routes hand off to ApiHandlers, AccountBindingsAction or
 * WebNativeAccountActions, while Apple login results, payment start and payment results are
 * handled here. Payment and login state is shared through UserSessionStore and PayTracker: a pay
 * request made while not logged in is marked pending and opens a login page instead. Work that
 * runs on the coroutine scope returns an "accepted" result at once, before that work finishes, and
 * every page it opens goes through openWebView.
 */
package com.prisazo.hyp.web

import cn.evvitra.ad.inland.support.ApiHandlers
import cn.evvitra.ad.inland.support.ApiResult
import cn.evvitra.ad.inland.support.AccountBindingsAction
import cn.evvitra.ad.inland.support.AppInfo
import cn.evvitra.ad.inland.support.JsonFields
import cn.evvitra.ad.inland.support.JsonUtils
import cn.evvitra.ad.inland.support.JsonUtilsKt
import cn.evvitra.ad.inland.support.KeyValueStore
import cn.evvitra.ad.inland.support.AppleLoginParser
import cn.evvitra.ad.inland.support.OperationResult
import cn.evvitra.ad.inland.support.OsSupport
import cn.evvitra.ad.inland.support.PendingPayment
import cn.evvitra.ad.inland.support.PayTracker
import cn.evvitra.ad.inland.support.PayTypeChecker
import cn.evvitra.ad.inland.support.UrlBuilder
import cn.evvitra.ad.inland.support.UserSessionStore
import cn.evvitra.ad.inland.support.WebBridgeSender
import cn.evvitra.ad.inland.support.WebNavigator

import com.prisazo.hyp.channel.ChannelRegistry
import com.prisazo.hyp.channel.PayFlowType
import com.prisazo.hyp.channel.ThirdPartyLoginFlow
import com.prisazo.hyp.i18n.AppStringKey
import com.prisazo.hyp.i18n.LocalizedStrings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * WebView 原生能力调度器。
 *
 * 负责把 H5 传入的 api、params 等信息转换成宿主行为，例如打开页面、原生登录、唤起支付或退出应用。
 */
class WebNativeApiDispatcher(
    private val storage: KeyValueStore,
    private val scope: CoroutineScope,
    private val onJumpToWeb: (url: String, closeCurrent: Boolean) -> Unit,
    private val onNavigateBack: () -> Unit,
    private val animate: Boolean = false,
    private val onLoginResultSuccess: () -> Boolean,
    private val onPayResultSuccess: (JsonObject) -> Boolean,
    private val onPayResultFinished: () -> Boolean,
    private val showToast: (String) -> Unit,
    private val onExitApp: () -> Unit,
    private val appendLog: (String) -> Unit,
    private val clearWebCache: () -> OperationResult = { OperationResult(false, errorMessage = "clear cache unsupported") }
) {
    // The binding action is given openWebView, so the pages it opens are made absolute like every
    // other navigation here.
    private val accountBindingsAction = AccountBindingsAction(storage, this::openWebView)
    // Gets the same storage, scope and callbacks, and handles login start, logout, user deletion
    // and saving web login results.
    private val accountActions = WebNativeAccountActions(
        storage = storage,
        scope = scope,
        openWebView = this::openWebView,
        showToast = showToast,
        onLoginResultSuccess = onLoginResultSuccess,
        appendLog = appendLog
    )

    // navigator may be null and is read only by the login, logout, delete, back and pay-result
    // routes; a name not listed below returns null rather than a fail result.
    fun dispatch(api: String, params: JsonElement, navigator: WebNavigator?): ApiResult? {
        // Both native pay names share one branch that always fails.
        return when (api) {
            "account/accountBindings" -> accountBindings(api, params)
            "router/jumpToWeb" -> jumpToWeb(api, params)
            "router/logger" -> routerLogger(api, params)
            "interact/showToast" -> interactShowToast(api, params)
            "system/getDeviceLoginInfo" -> getDeviceLoginInfo(api)
            "system/getUserInfo" -> getUserInfo(api)
            "login/loginResult" -> loginResult(api, params, navigator)
            "login/logout" -> logout(api, navigator)
            "login/deleteUser" -> deleteUser(api, navigator)
            "router/pay" -> pay(api, params)
            "router/login" -> routerLogin(api, params)
            "pay/weChatPay", "pay/aliPay" -> nativePayUnavailable(api)
            "router/navigateBack" -> navigateBack(api, params, navigator)
            "system/payResult" -> payResult(api, params, navigator)
            "system/clearCache" -> clearCache(api)
            "system/exit" -> exitSystem(api)
            else -> null
        }
    }

    private fun accountBindings(api: String, params: JsonElement): ApiResult {
        return accountBindingsAction.handle(api, params)
    }

    private fun jumpToWeb(api: String, params: JsonElement): ApiResult {
        return ApiHandlers.jumpToWeb(api, params, this::openWebView)
    }

    private fun routerLogger(api: String, params: JsonElement): ApiResult {
        return ApiHandlers.routerLogger(api, params)
    }

    private fun interactShowToast(api: String, params: JsonElement): ApiResult {
        return ApiHandlers.interactShowToast(api, params, showToast)
    }

    private fun getDeviceLoginInfo(api: String): ApiResult {
        return ApiHandlers.getDeviceLoginInfo(api, appendLog)
    }

    private fun getUserInfo(api: String): ApiResult {
        return ApiHandlers.getUserInfo(api, appendLog)
    }

    // The login type comes from loginType or type on the unwrapped object, then from
    // user.loginType, and is mapped through the login provider; if the raw value is blank or the
    // provider returns no entry, the stored session login type is used instead.
    private fun loginResult(api: String, params: JsonElement, navigator: WebNavigator?): ApiResult {
        if (params !is JsonObject) return fail(api, "params is not object")
        val userObj = JsonUtilsKt.unwrapUserObject(params)
        val innerUser = JsonFields.getObject(userObj, "user")
        val rawLoginType = JsonUtilsKt.findStringByKeys(userObj, "loginType", "type").ifBlank {
            innerUser?.let { JsonFields.getString(it, "loginType", "") }.orEmpty()
        }
        val requestLoginType = rawLoginType
            .takeIf { it.isNotBlank() }
            ?.let { ChannelRegistry.loginProvider().getLoginEntry(it) }
            ?: UserSessionStore.loginType
        // Apple is tested before the null check on the inner user, so an Apple result needs no
        // nested user object, while every other type fails without one.
        return when {
            requestLoginType == "Apple" -> {
                handleAppleLoginResult(api, userObj, navigator)
            }

            innerUser == null -> {
                fail(api, "user is empty")
            }

            else -> {
                accountActions.saveWebLoginResult(
                    api = api,
                    loginResult = userObj,
                    user = innerUser,
                    loginType = requestLoginType
                )
            }
        }
    }

    // Fails at once when the OS is unsupported or no third-party uid is found; otherwise it starts
    // the login in the background and returns an accepted result that does not reflect whether
    // that login later succeeds.
    private fun handleAppleLoginResult(
        api: String,
        userObj: JsonObject,
        navigator: WebNavigator?
    ): ApiResult {
        if (!OsSupport.isSupported()) {
            val message = LocalizedStrings.getString(AppStringKey.PaymentAppleLoginUnsupported)
            showToast(message)
            appendLog("$api unsupported apple login result os=${OsSupport.version()}")
            return fail(api, message)
        }
        val thirdUid = AppleLoginParser.extractThirdUid(userObj)
        if (thirdUid.isBlank()) {
            return fail(api, "apple third uid is empty")
        }
        // The outcome of this coroutine never reaches the caller's ApiResult: success calls
        // onLoginResultSuccess, and failure only writes a log line, and only when a navigator was
        // given.
        scope.launch {
            val ok = ThirdPartyLoginFlow.login(
                uid = thirdUid,
                platform = 4,
                loginType = "Apple",
                frame = storage,
                onToast = showToast,
                onLog = appendLog,
                logPrefix = "Apple"
            )
            if (ok) {
                val notified = onLoginResultSuccess()
                appendLog("$api apple thirdLogin close login page and notify game handled=$notified")
            } else if (navigator != null) {
                appendLog("$api apple thirdLogin failed, keep login page")
            }
        }
        // The data repeats the platform and login type passed to ThirdPartyLoginFlow.login above.
        return buildResult(api, "apple login accepted", buildJsonObject {
            put("platform", 4)
            put("loginType", "Apple")
        })
    }

    private fun logout(api: String, navigator: WebNavigator?): ApiResult {
        return accountActions.logoutAndDeviceLogin(api, navigator)
    }

    private fun deleteUser(api: String, navigator: WebNavigator?): ApiResult {
        return accountActions.deleteUser(api, navigator)
    }

    // Runs its checks in this order: the channel must be able to pay, then the OS must support
    // Apple pay when the request is for Apple pay, then a real account must be logged in. Only
    // after all three does it open payment, either through the async prepared flow or directly.
    private fun pay(api: String, params: JsonElement): ApiResult {
        val payProvider = ChannelRegistry.payProvider()
        if (!payProvider.isAvailable()) {
            val reason = payProvider.unavailableReason()
            showToast(reason)
            appendLog("$api pay unavailable channel=${AppInfo.channel()}")
            return fail(api, reason)
        }
        // A true result from isPayType is treated as Apple pay. The request then needs OS support,
        // and if login is required an Apple login is forced.
        val isApplePay = PayTypeChecker.isPayType(params)
        if (isApplePay && !OsSupport.isSupported()) {
            val message = LocalizedStrings.getString(AppStringKey.PaymentApplePayUnsupported)
            showToast(message)
            appendLog("$api unsupported apple pay os=${OsSupport.version()}")
            return fail(api, message)
        }

        val isPrepared = payProvider.flowType() == PayFlowType.PREPARED
        // A blank userId or a device login counts as not logged in. The payment is recorded as
        // pending, a login page opens, and the result carries pendingPay true with both URLs.
        if (!isLoggedIn(UserSessionStore.INSTANCE)) {
            val payInfo = if (isPrepared) {
                // In the prepared flow no order exists yet, so the pending URL is looked up in the
                // request under the keys payUrl, orderUrl, url, link or href.
                PendingPayment(JsonUtilsKt.findStringByKeys(params, "payUrl", "orderUrl", "url", "link", "href"), params)
            } else {
                payProvider.buildPayInfo(params)
            }
            PayTracker.markPending(payInfo)
            // Apple pay wins over the prepared flow; any other case passes JsonNull, leaving the
            // provider to pick its default login parameters.
            val loginParams = when {
                isApplePay -> buildJsonObject { put("loginType", "Apple") }
                isPrepared -> buildJsonObject {
                    put("loginUrl", JsonUtilsKt.findStringByKeys(params, "loginUrl"))
                    put("loginType", "Email")
                }
                else -> JsonNull
            }
            val loginUrl = ChannelRegistry.loginProvider().buildLoginParams(loginParams)
            appendLog(
                "$api login required before pay userId=${UserSessionStore.userId} " +
                    "isDeviceLogin=${UserSessionStore.isDeviceLogin} payUrl=${payInfo.url} loginUrl=$loginUrl"
            )
            // closeCurrent is false, so the page that asked to pay stays underneath the login
            // page.
            openWebView(loginUrl, false)
            return buildResult(api, "login required before pay", buildJsonObject {
                put("loginUrl", loginUrl)
                put("payUrl", payInfo.url)
                put("params", params)
                put("pendingPay", true)
            })
        }
        // preparePay runs in the background, so the result sent back only echoes the request
        // params and cannot say whether preparation worked.
        if (isPrepared) {
            scope.launch {
                runCatching { payProvider.preparePay(params) }
                    .onSuccess { payInfo ->
                        PayTracker.reset()
                        PayTracker.saveParams(payInfo.params)
                        appendLog("$api open pay url=${payInfo.url}")
                        openWebView(payInfo.url, false)
                    }
                    .onFailure { error ->
                        val message = error.message.orEmpty().ifBlank {
                            LocalizedStrings.getString(AppStringKey.PaymentPrepareFailed)
                        }
                        showToast(message)
                        appendLog("$api prepare pay failed message=$message")
                        onPayResultFinished()
                    }
            }
            return buildResult(api, "open pay accepted", buildJsonObject { put("params", params) })
        }
        // The direct flow is synchronous: it builds the pay info, resets then refills the tracker
        // in the same order as the prepared path, opens the URL and returns both URL and params.
        val payInfo = payProvider.buildPayInfo(params)
        val payUrl = payInfo.url
        PayTracker.reset()
        PayTracker.saveParams(payInfo.params)
        appendLog("$api open pay url=$payUrl")
        openWebView(payUrl, false)
        return buildResult(api, "open pay", buildJsonObject {
            put("url", payUrl)
            put("params", payInfo.params)
        })
    }

    // Always fails for this channel or platform; the channel is logged for diagnosis.
    private fun nativePayUnavailable(api: String): ApiResult {
        appendLog("$api native pay unavailable channel=${AppInfo.channel()}")
        return fail(api, "当前渠道或平台未接入原生支付")
    }

    private fun routerLogin(api: String, params: JsonElement): ApiResult {
        return accountActions.startLogin(api, params)
    }

    // The URL is passed through UrlBuilder.toAbsoluteUrl before onJumpToWeb, for this class and
    // for both helpers that received this method.
    private fun openWebView(url: String, closeCurrent: Boolean) {
        onJumpToWeb(UrlBuilder.INSTANCE.toAbsoluteUrl(url), closeCurrent)
    }

    // A real (non-device) account is signed in.
    private fun isLoggedIn(storage: UserSessionStore): Boolean {
        // Both parts must hold: for example userId "42" with isDeviceLogin true returns false,
        // which sends pay down the login-first path.
        return storage.userId.isNotBlank() && !storage.isDeviceLogin
    }

    private fun navigateBack(api: String, params: JsonElement, navigator: WebNavigator?): ApiResult {
        return ApiHandlers.navigateBack(api, params, navigator, animate, onNavigateBack)
    }

    // Only status 1 notifies the game, and PayTracker is marked notified before that happens. If
    // the game callback returns false and a navigator exists, the result is sent back to the page
    // and the pay page is closed. If the callback returns false and there is no navigator, the
    // page is left open here. For example, status 0 skips the game, closes the page and returns
    // notifiedGame false.
    private fun payResult(api: String, params: JsonElement, navigator: WebNavigator?): ApiResult {
        val payData = JsonUtilsKt.findPayloadObject(params)
        if (payData == null) {
            val closed = onPayResultFinished()
            appendLog("$api pay result is empty, close pay page handled=$closed")
            return fail(api, "pay result is empty")
        }
        // A blank or missing payType is replaced with the app's default pay type.
        val payType = JsonFields.getString(payData, "payType", "").ifBlank { AppInfo.defaultPayType() }
        // -1 is the default when status is absent, so a missing status, or any negative one,
        // closes the page and fails.
        val status = JsonFields.getInt(payData, "status", -1)
        if (status < 0) {
            val closed = onPayResultFinished()
            appendLog("$api pay status is empty, close pay page handled=$closed")
            return fail(api, "pay status is empty")
        }
        val resultPayload = buildJsonObject {
            put("payType", payType)
            put("status", status)
        }
        val shouldNotifyGame = status == 1
        var notifiedGame = false
        appendLog("$api received pay result payType=$payType status=$status notifyGame=$shouldNotifyGame")
        if (shouldNotifyGame) {
            PayTracker.markNotified()
            notifiedGame = onPayResultSuccess(resultPayload)
            if (!notifiedGame && navigator != null) {
                // If the game did not take the success result, it is sent back to the web page
                // through the bridge with the encoded payload.
                WebBridgeSender.INSTANCE.sendPayInfo(navigator, status, JsonUtils.encodeToString(resultPayload), appendLog, "success", false, null)
                val closed = onPayResultFinished()
                appendLog("$api fallback pay notify done, close pay page handled=$closed")
            }
        } else {
            val closed = onPayResultFinished()
            appendLog("$api skip game notify, close pay page handled=$closed")
        }
        return buildResult(api, "pay result accepted", buildJsonObject {
            put("payType", payType)
            put("status", status)
            put("notifiedGame", notifiedGame)
        })
    }

    // With no clearWebCache supplied, the default returns a failed OperationResult saying clearing
    // is unsupported.
    private fun clearCache(api: String): ApiResult {
        return ApiHandlers.clearCache(api, clearWebCache, appendLog)
    }

    private fun exitSystem(api: String): ApiResult {
        // onExitApp is launched on the scope, so the exit result can be built before the app
        // exits.
        return ApiHandlers.systemExit(api) { scope.launch { onExitApp() } }
    }

    // data is left out when it is JsonNull, so callers can pass JsonNull to mean "no data".
    private fun buildResult(api: String, message: String, data: JsonElement): ApiResult {
        return ApiResult(buildJsonObject {
            put("api", api)
            put("message", message)
            if (data !is JsonNull) put("data", data)
        })
    }

    // Same JSON shape as buildResult but never has data, and it passes "fail" as the second
    // ApiResult argument.
    private fun fail(api: String, message: String): ApiResult {
        return ApiResult(buildJsonObject {
            put("api", api)
            put("message", message)
        }, "fail")
    }

}
