package com.prisazo.hyp.web

import cn.evvitra.ad.inland.support.AccountReader
import cn.evvitra.ad.inland.support.AccountStorage
import cn.evvitra.ad.inland.support.AppInfo
import cn.evvitra.ad.inland.support.AppleLoginSupport
import cn.evvitra.ad.inland.support.BridgeResult
import cn.evvitra.ad.inland.support.DeleteUserRequest
import cn.evvitra.ad.inland.support.LogoutRequest
import cn.evvitra.ad.inland.support.Navigator
import cn.evvitra.ad.inland.support.RequestSenderProvider
import cn.evvitra.ad.inland.support.ResultCallback
import cn.evvitra.ad.inland.support.UserSessionStore
import cn.evvitra.ad.inland.support.findStringByKeys
import cn.evvitra.ad.inland.support.listField
import cn.evvitra.ad.inland.support.string
import cn.evvitra.ad.inland.support.withList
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
    private val storage: AccountStorage,
    private val scope: CoroutineScope,
    private val openWebView: (String, Boolean) -> Unit,
    private val showToast: (String) -> Unit,
    private val onLoginResultSuccess: () -> Boolean,
    private val appendLog: (String) -> Unit
) {
    fun startLogin(api: String, params: JsonElement): BridgeResult {
        val channelHandler = ChannelRegistry.current()
        if (!channelHandler.isAvailable()) {
            val message = channelHandler.unavailableReason()
            showToast(message)
            appendLog("$api login unavailable channel=${AppInfo.channel()}")
            return buildFailResult(api, message)
        }
        val loginType = params.findStringByKeys("loginType")
        // The Apple support check applies only when the channel maps this loginType to "Apple".
        if (channelHandler.loginTypeOf(loginType) == "Apple" && !AppleLoginSupport.isSupported()) {
            val message = LocalizedStrings.getString(AppStringKey.PaymentAppleLoginUnsupported)
            showToast(message)
            appendLog("$api unsupported apple login os=${AppleLoginSupport.osInfo()}")
            return buildFailResult(api, message)
        }
        val loginUrl = channelHandler.loginUrl(params)
        openWebView(loginUrl, false)
        return buildResult(api, "open login", buildJsonObject {
            put("url", loginUrl)
            put("params", params)
        })
    }

    fun saveWebLoginResult(api: String, loginResult: JsonObject, user: JsonObject, loginType: String): BridgeResult {
        // The member id comes from the login result first, then from the user object. The user id
        // is that member id unless both are blank, in which case it falls back to user.userId. For
        // example, loginResult memberId "" with user memberId "42" gives userId "42".
        var memberId = loginResult.string("memberId")
        if (memberId.isBlank()) {
            memberId = user.string("memberId")
        }
        val userId = memberId.ifBlank { user.string("userId") }
        val userInfo = user.withList(loginResult.listField("list"))
        UserSessionStore.saveLogin(userInfo, loginType, userId = userId)
        // This session comes from web login, so the device-login flag is cleared.
        UserSessionStore.markDeviceLogin(false)
        appendLog(
            "$api saved login result userId=${UserSessionStore.getUserId()} uid=${UserSessionStore.getUid()} " +
                "memberId=${UserSessionStore.getMemberId()} phone=${UserSessionStore.getPhone()} loginType=$loginType"
        )
        scope.launch {
            // This reads the user id back from the store inside the coroutine rather than using
            // the local userId. Polling starts only when the store holds a non-blank id.
            val userIdChecked = UserSessionStore.getUserId()
            val accountId = AccountReader.readAccountId(storage)
            if (userIdChecked.isNotBlank()) {
                UserLoginPollingManager.startUserLogin(AppInfo.appId(), accountId, userIdChecked, appendLog)
                UserLoginPollingManager.startIfLoggedIn(accountId, appendLog)
            }
            // The success callback runs even when no user id was stored and polling was skipped.
            val callbackSuccess = onLoginResultSuccess()
            appendLog("$api close login page and notify game handled=$callbackSuccess")
        }
        // These fields are read back from UserSessionStore after saveLogin, not from the
        // arguments, so the page sees what was actually stored. closeLoginPage is always true.
        return buildResult(api, "login result saved", buildJsonObject {
            put("uid", UserSessionStore.getUid())
            put("userId", UserSessionStore.getUserId())
            put("memberId", UserSessionStore.getMemberId())
            put("phone", UserSessionStore.getPhone())
            put("isBindPhone", UserSessionStore.isBindPhone())
            put("isBindWX", UserSessionStore.isBindWx())
            put("loginType", loginType)
            put("closeLoginPage", true)
        })
    }

    fun deleteUser(api: String, navigator: Navigator): BridgeResult {
        // The user id is read before launching, so a blank id fails right away and nothing is
        // sent.
        val userId = UserSessionStore.getUserId()
        if (userId.isBlank()) {
            return buildFailResult(api, "userId is empty")
        }
        scope.launch {
            val accountId = AccountReader.readAccountId(storage)
            var success = false
            RequestSenderProvider.sender().submitDeleteUser(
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
            if (success) {
                UserSessionStore.clear()
                DeviceLoginBridgeActions.deviceLoginAndNotify(storage, navigator, appendLog, api)
            }
        }
        return buildResult(api, "delete user accepted")
    }

    fun logoutAndDeviceLogin(api: String, navigator: Navigator): BridgeResult {
        scope.launch {
            // The user id is read when the coroutine runs, not when logout was requested.
            val userId = UserSessionStore.getUserId()
            val accountId = AccountReader.readAccountId(storage)
            if (userId.isNotBlank()) {
                RequestSenderProvider.sender().submitLogout(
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
            // The session is cleared and device login runs whether or not a user was logged in and
            // whatever the logout request reports.
            UserSessionStore.clear()
            DeviceLoginBridgeActions.deviceLoginAndNotify(storage, navigator, appendLog, api)
        }
        return buildResult(api, "logout accepted")
    }

    private fun buildResult(api: String, message: String, data: JsonElement = JsonNull): BridgeResult {
        return BridgeResult(
            buildJsonObject {
                put("api", api)
                put("message", message)
                // The default JsonNull leaves out the "data" key, so the result holds only api and
                // message.
                if (data !is JsonNull) {
                    put("data", data)
                }
            }
        )
    }

    /**
     * Failure results never carry data and are marked with reason "fail".
     */
    private fun buildFailResult(api: String, message: String): BridgeResult {
        return BridgeResult(
            result = buildJsonObject {
                put("api", api)
                put("message", message)
            },
            reason = "fail"
        )
    }
}
