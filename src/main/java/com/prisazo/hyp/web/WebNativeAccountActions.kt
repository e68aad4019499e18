/*
 * Handles account requests coming from a web page: opening the channel's login page, storing a
 * login result the page sends back, deleting the user and logging out. Each public method answers
 * synchronously with an ApiResult whose JSON carries the api name and a message. Slower work, such
 * as network calls, login polling and device re-login, is launched on the supplied scope, so a
 * returned result only means the request was accepted. All methods read or write the shared
 * UserSessionStore singleton, and storage is used only to look up the device id.
 */
package com.prisazo.hyp.web

import cn.evvitra.ad.inland.support.ApiProvider
import cn.evvitra.ad.inland.support.ApiResult
import cn.evvitra.ad.inland.support.AppInfo
import cn.evvitra.ad.inland.support.DeviceIdProvider
import cn.evvitra.ad.inland.support.DeleteUserRequest
import cn.evvitra.ad.inland.support.LogoutRequest
import cn.evvitra.ad.inland.support.JsonFields
import cn.evvitra.ad.inland.support.JsonUtilsKt
import cn.evvitra.ad.inland.support.KeyValueStore
import cn.evvitra.ad.inland.support.OsSupport
import cn.evvitra.ad.inland.support.ResultCallback
import cn.evvitra.ad.inland.support.UserSessionStore
import cn.evvitra.ad.inland.support.WebNavigator
import com.prisazo.hyp.channel.ChannelRegistry
import com.prisazo.hyp.i18n.AppStringKey
import com.prisazo.hyp.i18n.LocalizedStrings
import com.prisazo.hyp.user.UserLoginPollingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class WebNativeAccountActions(
    private val storage: KeyValueStore,
    private val scope: CoroutineScope,
    private val openWebView: (String, Boolean) -> Unit,
    private val showToast: (String) -> Unit,
    private val onLoginResultSuccess: () -> Boolean,
    private val appendLog: (String) -> Unit
) {
    fun startLogin(api: String, params: JsonElement): ApiResult {
        // The channel's login provider decides both availability and the login URL, so a channel
        // without login fails here before anything is opened.
        val channelHandler = ChannelRegistry.loginProvider()
        if (!channelHandler.isAvailable()) {
            val message = channelHandler.unavailableReason()
            showToast(message)
            appendLog("$api login unavailable channel=${AppInfo.channel()}")
            return buildFailResult(api, message)
        }
        val loginType = JsonUtilsKt.findStringByKeys(params, "loginType")
        // Only an "Apple" entry is gated on OS support; every other entry goes straight on to open
        // the page.
        if (channelHandler.getLoginEntry(loginType) == "Apple" && !OsSupport.isSupported()) {
            val message = LocalizedStrings.getString(AppStringKey.PaymentAppleLoginUnsupported)
            showToast(message)
            appendLog("$api unsupported apple login os=${OsSupport.version()}")
            return buildFailResult(api, message)
        }
        // The raw params go to the provider, and the same params are echoed back next to the URL
        // in the result's data.
        val loginUrl = channelHandler.buildLoginParams(params)
        openWebView(loginUrl, false)
        return buildResult(api, "open login", buildJsonObject {
            put("url", loginUrl)
            put("params", params)
        })
    }

    fun saveWebLoginResult(api: String, loginResult: JsonObject, user: JsonObject, loginType: String): ApiResult {
        // The memberId from loginResult wins, the one in user is the fallback, and userId reuses
        // memberId unless both are blank. For example, loginResult memberId "" and user memberId
        // "m1" give memberId and userId both "m1".
        var memberId = JsonFields.getString(loginResult, "memberId", "")
        if (memberId.isBlank()) {
            memberId = JsonFields.getString(user, "memberId", "")
        }
        val userId = memberId.ifBlank { JsonFields.getString(user, "userId", "") }
        // The user object is copied, and only the "list" entry from loginResult is added; because
        // it comes last, it replaces any "list" already in user.
        val userInfo = JsonObject(user + listOfNotNull(loginResult["list"]?.let { "list" to it }))
        UserSessionStore.INSTANCE.applyLoginJson(userInfo, loginType, UserSessionStore.INSTANCE.token, memberId)
        // Set after applyLoginJson, so this userId overrides whatever that call stored.
        UserSessionStore.INSTANCE.userId = userId
        UserSessionStore.INSTANCE.isDeviceLogin = false
        appendLog(
            "$api saved login result userId=${UserSessionStore.INSTANCE.getUserId()} uid=${UserSessionStore.INSTANCE.getUid()} " +
                "memberId=${UserSessionStore.INSTANCE.getMemberId()} phone=${UserSessionStore.INSTANCE.getPhone()} loginType=$loginType"
        )
        // The response below is built without waiting for this block, so the game callback and
        // polling can run after the page has its answer.
        scope.launch {
            val userIdChecked = UserSessionStore.INSTANCE.getUserId()
            val accountId = DeviceIdProvider.getDeviceId(storage)
            // Polling starts only for a non-blank stored userId, but the game is notified in
            // either case.
            if (userIdChecked.isNotBlank()) {
                UserLoginPollingManager.startUserLogin(AppInfo.packageName(), accountId, userIdChecked, appendLog)
                UserLoginPollingManager.startIfLoggedIn(accountId, appendLog)
            }
            val callbackSuccess = onLoginResultSuccess()
            appendLog("$api close login page and notify game handled=$callbackSuccess")
        }
        return buildResult(api, "login result saved", buildJsonObject {
            put("uid", UserSessionStore.INSTANCE.getUid())
            put("userId", UserSessionStore.INSTANCE.getUserId())
            put("memberId", UserSessionStore.INSTANCE.getMemberId())
            put("phone", UserSessionStore.INSTANCE.getPhone())
            put("isBindPhone", UserSessionStore.INSTANCE.isBindPhone())
            put("isBindWX", UserSessionStore.INSTANCE.isBindWx())
            put("loginType", loginType)
            put("closeLoginPage", true)
        })
    }

    fun deleteUser(api: String, navigator: WebNavigator?): ApiResult {
        // The userId is captured before launching, so the request targets the user logged in at
        // call time.
        val userId = UserSessionStore.INSTANCE.getUserId()
        if (userId.isBlank()) {
            return buildFailResult(api, "userId is empty")
        }
        scope.launch {
            val accountId = DeviceIdProvider.getDeviceId(storage)
            var success = false
            ApiProvider.userApi().deleteUser(
                DeleteUserRequest(
                    appId = AppInfo.appId(),
                    accountId = accountId,
                    userId = userId
                ),
                object : ResultCallback {
                    override fun onSuccess(json: String) {
                        success = true
                        appendLog("$api deleteUser success $json")
                    }

                    override fun onFailure(code: Int, errorMessage: String) {
                        appendLog("$api deleteUser failed code=$code message=$errorMessage")
                    }
                }
            )
            // The session is cleared and a device login is made only when onSuccess has set the
            // flag; a failure just logs and leaves the session as it was.
            if (success) {
                UserSessionStore.INSTANCE.clear()
                DeviceLoginBridgeActions.deviceLoginAndNotify(storage, navigator, appendLog, api)
            }
        }
        return buildResult(api, "delete user accepted")
    }

    fun logoutAndDeviceLogin(api: String, navigator: WebNavigator?): ApiResult {
        scope.launch {
            // Read inside the coroutine, unlike deleteUser, so the userId is whatever is stored
            // when the block runs.
            val userId = UserSessionStore.INSTANCE.getUserId()
            val accountId = DeviceIdProvider.getDeviceId(storage)
            // With no userId there is no server logout, but the local clear and the device login
            // below still happen.
            if (userId.isNotBlank()) {
                ApiProvider.userApi().logout(
                    LogoutRequest(
                        appId = AppInfo.appId(),
                        accountId = accountId,
                        userId = userId
                    ),
                    object : ResultCallback {
                        override fun onSuccess(json: String) {
                            appendLog("$api userLogout success $json")
                        }

                        override fun onFailure(code: Int, errorMessage: String) {
                            appendLog("$api userLogout failed code=$code message=$errorMessage")
                        }
                    }
                )
            }
            // This runs whatever the logout callback reports, so the local session always ends up
            // replaced by a device login.
            UserSessionStore.INSTANCE.clear()
            DeviceLoginBridgeActions.deviceLoginAndNotify(storage, navigator, appendLog, api)
        }
        return buildResult(api, "logout accepted")
    }

    private fun buildResult(api: String, message: String, data: JsonElement = JsonNull): ApiResult {
        return ApiResult(
            buildJsonObject {
                put("api", api)
                put("message", message)
                // JsonNull is the default, so callers that pass no data get a result with only
                // "api" and "message".
                if (data !is JsonNull) {
                    put("data", data)
                }
            }
        )
    }

    /**
     * A fail result has the same JSON shape minus "data", and it is marked by reason "fail".
     */
    private fun buildFailResult(api: String, message: String): ApiResult {
        return ApiResult(
            result = buildJsonObject {
                put("api", api)
                put("message", message)
            },
            reason = "fail"
        )
    }
}
