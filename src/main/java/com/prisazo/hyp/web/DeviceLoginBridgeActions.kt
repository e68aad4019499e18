/*
 * Runs a device login with at most one in flight at a time, and sends the login info to the web
 * page when a navigator is given. Both ensure entry points decide whether to skip, to notify at
 * once, or to launch deviceLoginAndNotify in the caller's scope. The in-flight flag is read and
 * written only inside gate.runLocked. It is cleared in finally, so a failed login does not block
 * later ones.
 */
package com.prisazo.hyp.web

import cn.evvitra.ad.inland.support.AppInfo
import cn.evvitra.ad.inland.support.KeyValueStore
import cn.evvitra.ad.inland.support.SerialLock
import cn.evvitra.ad.inland.support.UserSessionStore
import cn.evvitra.ad.inland.support.WebBridgeSender
import cn.evvitra.ad.inland.support.WebNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.prisazo.hyp.user.DeviceLoginFlow

/** JS Bridge 相关的设备登录动作。 */
internal object DeviceLoginBridgeActions {
    private val gate = SerialLock()

    /**
     * Shared by every caller of this object; it is true from a successful tryBeginLogin until
     * endLogin.
     */
    private var loginInFlight = false

    /**
     * The check and the set happen in one locked step, so two callers cannot both see false and
     * both start a login.
     */
    private fun tryBeginLogin(): Boolean {
        if (loginInFlight) return false
        loginInFlight = true
        return true
    }

    private fun endLogin() {
        loginInFlight = false
    }

    /** 进入时在锁内置位在途标记，已有请求在途则直接跳过；退出时在锁内清除标记。 */
    suspend fun deviceLoginAndNotify(
        storage: KeyValueStore,
        navigator: WebNavigator?,
        appendLog: (String) -> Unit,
        logPrefix: String
    ) {
        // A caller that arrives while a login is running gets false here and returns at once,
        // without waiting for the first.
        val acquired = gate.runLocked { tryBeginLogin() }
        if (!acquired) {
            appendLog("$logPrefix skip device login: request already in flight")
            return
        }
        try {
            val result = DeviceLoginFlow.login(storage, logPrefix, appendLog)
            // A null result sends nothing, and the initialization path passes a null navigator, so
            // it only logs in.
            if (result != null && navigator != null) {
                WebBridgeSender.INSTANCE.sendLoginInfo(navigator, storage, appendLog, "success", false)
            }
        } catch (e: Throwable) {
            // 兜住意外异常，只记录日志。
            appendLog("$logPrefix device login unexpected failure ${e.message.orEmpty()}")
        } finally {
            // Runs after a thrown error or a cancellation too, so the flag cannot stay true and
            // block every later login.
            gate.runLocked { endLogin() }
        }
    }

    /** channel 配置关闭或已有用户会话时跳过，否则异步执行设备登录。 */
    fun ensureAfterInitialization(
        storage: KeyValueStore,
        scope: CoroutineScope,
        appendLog: (String) -> Unit
    ) {
        if (!AppInfo.isChannelConfigEnabled()) {
            appendLog("SDK initialize skip device login: channel configuration disabled")
            return
        }
        if (UserSessionStore.userId.isNotBlank()) {
            appendLog("SDK initialize skip device login: user session already exists")
            return
        }
        scope.launch {
            deviceLoginAndNotify(storage, navigator = null, appendLog, "SDK initialize")
        }
    }

    /** 已有用户会话时直接通知 Web，否则异步设备登录后再通知。 */
    fun ensureAfterSystemInfo(
        storage: KeyValueStore,
        scope: CoroutineScope,
        navigator: WebNavigator,
        appendLog: (String) -> Unit
    ) {
        // With a session already present, the web page is told right away from the calling thread
        // and no login runs.
        if (UserSessionStore.userId.isNotBlank()) {
            WebBridgeSender.INSTANCE.sendLoginInfo(navigator, storage, appendLog, "success", false)
            return
        }
        scope.launch {
            deviceLoginAndNotify(storage, navigator, appendLog, "system/getSystemInfo")
        }
    }
}
