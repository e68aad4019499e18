/*
 * Sends userLogin and userKeep requests and runs a repeating userKeep job through PollingScheduler
 * under the id "userLoginPolling". The callbacks only log and change no state. Every message
 * passes through logMessage to both the caller's appendLog and Logger5. startIfLoggedIn schedules
 * the job only when UserSessionStore.userId is non-blank. Each tick reads that id again, so
 * clearing it cancels the job at the next tick. stopPolling cancels the job by the same id.
 */
package com.prisazo.hyp.user

import cn.evvitra.ad.inland.support.ApiProvider
import cn.evvitra.ad.inland.support.AppInfo
import cn.evvitra.ad.inland.support.Logger5
import cn.evvitra.ad.inland.support.PollingConfig
import cn.evvitra.ad.inland.support.ResultCallback
import cn.evvitra.ad.inland.support.UserKeepRequest
import cn.evvitra.ad.inland.support.UserLoginRequest
import cn.evvitra.ad.inland.support.UserSessionStore
import com.prisazo.hyp.polling.PollingScheduler

internal object UserLoginPollingManager {

    /**
     * Logs the userKeep outcome; userId is captured only for the success message.
     */
    class UserKeepCallback(
        private val appendLog: (String) -> Unit,
        private val userId: String
    ) : ResultCallback {
        override fun onFailure(code: Int, errorMessage: String) {
            logMessage(
                appendLog = appendLog,
                message = { "userKeep failed code=$code message=$errorMessage" }
            )
        }

        override fun onSuccess(json: String) {
            logMessage(
                appendLog = appendLog,
                message = { "userKeep success userId=$userId" }
            )
        }
    }

    /**
     * Logs the userLogin outcome in the same way as UserKeepCallback.
     */
    class UserLoginCallback(
        private val appendLog: (String) -> Unit,
        private val userId: String
    ) : ResultCallback {
        override fun onFailure(code: Int, errorMessage: String) {
            logMessage(
                appendLog = appendLog,
                message = { "userLogin failed code=$code message=$errorMessage" }
            )
        }

        override fun onSuccess(json: String) {
            logMessage(
                appendLog = appendLog,
                message = { "userLogin success userId=$userId" }
            )
        }
    }

    /**
     * Sends a single userKeep request; its outcome is only logged.
     */
    suspend fun startUserKeep(
        packageName: String,
        deviceId: String,
        userId: String,
        appendLog: (String) -> Unit
    ) {
        logMessage(appendLog = appendLog, message = { "start userKeep userId=$userId" })
        ApiProvider.userApi().userKeep(
            UserKeepRequest(
                packageName = packageName,
                deviceId = deviceId,
                userId = userId
            ),
            UserKeepCallback(appendLog = appendLog, userId = userId)
        )
    }

    /**
     * Sends a single userLogin request; DeviceLoginFlow calls it once after a successful device
     * login.
     */
    suspend fun startUserLogin(
        packageName: String,
        deviceId: String,
        userId: String,
        appendLog: (String) -> Unit
    ) {
        logMessage(appendLog = appendLog, message = { "start userLogin userId=$userId" })
        ApiProvider.userApi().userLogin(
            UserLoginRequest(
                packageName = packageName,
                deviceId = deviceId,
                userId = userId
            ),
            UserLoginCallback(appendLog = appendLog, userId = userId)
        )
    }

    /**
     * deviceId is captured once for all ticks, while the user id is read again on each tick.
     */
    fun startIfLoggedIn(deviceId: String, appendLog: (String) -> Unit) {
        val userId = UserSessionStore.userId
        // Returns without scheduling anything and without cancelling a job already running under
        // this id.
        if (userId.isBlank()) {
            logMessage(appendLog = appendLog, message = { "Skip userKeep polling, userId is empty" })
            return
        }
        // The interval is 18 * 10_000L = 180,000 ms, which is three minutes.
        PollingScheduler.start(
            id = "userLoginPolling",
            config = PollingConfig(intervalMillis = 18 * 10_000L, immediate = false),
            onError = { error ->
                logMessage(
                    appendLog = appendLog,
                    message = { "userKeep polling error ${error.message.orEmpty()}" }
                )
            },
            block = {
                val currentUserId = UserSessionStore.userId
                if (currentUserId.isBlank()) {
                    logMessage(
                        appendLog = appendLog,
                        message = { "Stop userKeep polling, userId is empty" }
                    )
                    // Cancels this same job from inside its own block, and return@start skips the
                    // request for this tick.
                    stopPolling()
                    return@start
                }
                startUserKeep(
                    packageName = AppInfo.packageName(),
                    deviceId = deviceId,
                    userId = currentUserId,
                    appendLog = appendLog
                )
            }
        )
        // The 180000 in the log is written out by hand and matches 18 * 10_000L.
        logMessage(appendLog = appendLog, message = { "Start userKeep polling userId=$userId intervalMillis=180000" })
    }

    fun stopPolling() {
        PollingScheduler.cancel("userLoginPolling")
    }

    /**
     * message is built once, so both sinks get the same text; a null appendLog still leaves the
     * Logger5 output.
     */
    private fun logMessage(appendLog: ((String) -> Unit)?, message: () -> String) {
        val content = message()
        appendLog?.invoke(content)
        Logger5.d(tag = "UserLoginPolling") { content }
    }
}
