/*
 * Stops the HTTP server whenever network availability or the local IP changes, and on iOS asks the
 * server manager to restart it when the app returns to the foreground. start() launches two
 * collectors in the given scope, and stop() cancels both and clears their handles so start() can
 * launch them again. The default scope uses a SupervisorJob, so a failing collector does not
 * cancel the other.
 */
package com.example.shared.base.http

import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.AppLifecycleMonitor
import com.example.shared.platform.NetworkMonitor
import com.example.shared.platform.platformIsIOS

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

private const val TAG = "HttpServerLifecycle"

/**
 * HTTP 服务生命周期控制器
 * 职责：
 * 1. 监听网络状态变化，网络切换时强制停止服务
 * 2. iOS 前台恢复时，调用 restartIfNeeded() 确保服务存活
 */
class HttpServerLifecycleController(
    private val serverManager: KtorServerManager,
    private val networkMonitor: NetworkMonitor,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) {

    /**
     * Network collector handle; it is null before start() and after stop().
     */
    private var job: Job? = null
    private var foregroundJob: Job? = null

    fun start() {
        // This prevents a second network collector, and the foreground collector has its own check
        // below.
        if (job?.isActive == true) return

        job = scope.launch {
            // A change in either signal emits a new pair, distinctUntilChanged drops an identical
            // repeat, and the first pair emitted also goes through the running check.
            combine(networkMonitor.isNetworkAvailable, networkMonitor.localIp) { available, ip -> Pair(available, ip) }
                .distinctUntilChanged()
                .collect { (available, ip) ->
                    if (serverManager.isRunning.value) {
                        KmpLogUtils.i(
                            TAG,
                            "network fingerprint changed (available=$available, ip=$ip), force stopping server"
                        )
                        serverManager.forceStop()
                    }
                }
        }

        // iOS 前台恢复时确保服务器存活
        if (foregroundJob?.isActive != true) {
            foregroundJob = scope.launch {
                AppLifecycleMonitor.isForeground.collect { isForeground ->
                    if (isForeground && platformIsIOS()) {
                        KmpLogUtils.i(TAG, "app entered foreground, restarting server if needed")
                        // A false result is only logged, and the collector keeps listening for the
                        // next foreground change.
                        if (!serverManager.restartIfNeeded()) {
                            KmpLogUtils.w(TAG, "restartIfNeeded on foreground failed")
                        }
                    }
                }
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
        foregroundJob?.cancel()
        foregroundJob = null
    }
}
