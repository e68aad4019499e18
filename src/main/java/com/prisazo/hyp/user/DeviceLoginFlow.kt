/*
 * Runs a device login and, when it yields a user id, starts the user-login request and the
 * keep-alive polling. login builds a DeviceLoginRequest from the device id and package name and
 * passes DeviceLoginCallback to deviceLogin. On success the callback writes the user id into
 * UserSessionStore and into a shared Ref that login reads back. It also stores the response,
 * without its proList entry, in the caller's KeyValueStore. A blank id in that Ref makes login
 * return null, and no follow-up calls are made.
 */
package com.prisazo.hyp.user

import cn.evvitra.ad.inland.support.ApiProvider
import cn.evvitra.ad.inland.support.AppInfo
import cn.evvitra.ad.inland.support.DeviceIdProvider
import cn.evvitra.ad.inland.support.DeviceLoginFlowResult
import cn.evvitra.ad.inland.support.DeviceLoginRequest
import cn.evvitra.ad.inland.support.DeviceLoginResponse
import cn.evvitra.ad.inland.support.JsonUtils
import cn.evvitra.ad.inland.support.KeyValueStore
import cn.evvitra.ad.inland.support.ResultCallback
import cn.evvitra.ad.inland.support.UserSessionStore
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonObject

internal object DeviceLoginFlow {

    /**
     * Turns a device-login response into session state; userIdRef is the same Ref that login reads
     * once deviceLogin returns.
     */
    class DeviceLoginCallback(
        private val appendLog: (String) -> Unit,
        private val tag: String,
        private val userIdRef: Ref.ObjectRef<String>,
        private val request: KeyValueStore
    ) : ResultCallback {
        override fun onFailure(code: Int, errorMessage: String) {
            appendLog("$tag device login failed code=$code message=$errorMessage")
        }

        override fun onSuccess(json: String) {
            val userInfo = DeviceLoginResponse.parse(json).data
            // Null data or a blank userId leaves the Ref at "" and the session store untouched, so
            // login returns null.
            if (userInfo == null || userInfo.userId.isBlank()) {
                appendLog("$tag device login success but userId is empty")
                return
            }
            val userId = userInfo.userId
            UserSessionStore.userId = userId
            UserSessionStore.isDeviceLogin = true
            UserSessionStore.loginType = "Device"
            userIdRef.element = userId
            appendLog("$tag device login saved userId=$userId")
            // Stored under "device_login_info" in the same store that login received.
            request.putString("device_login_info", removeProList(json))
        }
    }

    suspend fun login(request: KeyValueStore, tag: String, appendLog: (String) -> Unit): DeviceLoginFlowResult? {
        val deviceId = DeviceIdProvider.getDeviceId(request)
        val result = DeviceLoginRequest(
            packageName = AppInfo.packageName(),
            deviceId = deviceId
        )
        // Starts as "" so that a failure, or a callback that has not run, reads as blank.
        val userId = Ref.ObjectRef<String>().apply { element = "" }
        appendLog("$tag start device login item=${result.packageName} device=${result.deviceId}")
        ApiProvider.userApi().deviceLogin(result, DeviceLoginCallback(appendLog, tag, userId, request))
        // Read straight after deviceLogin returns, so a user id is seen only if the callback has
        // set the Ref by then.
        val loginUserId = userId.element as String
        if (loginUserId.isBlank()) {
            return null
        }
        // Awaited before polling starts; startIfLoggedIn then reads UserSessionStore.userId, which
        // the callback has just set.
        UserLoginPollingManager.startUserLogin(result.packageName, deviceId, loginUserId, appendLog)
        UserLoginPollingManager.startIfLoggedIn(deviceId, appendLog)
        return DeviceLoginFlowResult(deviceId, loginUserId)
    }

    /** Drops the "proList" entry from the payload object ("data" or "res", else the root) before storing. */
    private fun removeProList(json: String): String {
        // Input that does not parse as an object is stored unchanged.
        val root = JsonUtils.parseObjectOrNull(json) ?: return json
        val payloadKey = when {
            root["data"] is JsonObject -> "data"
            root["res"] is JsonObject -> "res"
            else -> null
        }
        // Example: {"data":{"a":1,"proList":[]},"code":0} becomes {"data":{"a":1},"code":0}, and
        // {"proList":[],"b":2} with no object under data or res becomes {"b":2}.
        val payload = if (payloadKey == null) root else root[payloadKey] as? JsonObject ?: root
        val filtered = payload.filterKeys { it != "proList" }.let { JsonObject(it) }
        // Only the payload key is replaced, so other root keys are kept.
        val next = if (payloadKey == null) filtered else JsonObject(root + (payloadKey to filtered))
        return JsonUtils.encodeToString(next)
    }
}
