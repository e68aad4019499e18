/*
 * Wraps a KtorFileServer with a reference count so several callers can share one running server.
 * Each successful startServer adds a reference, stopServer removes one and stops the server only
 * when the count reaches zero, and forceStop clears the count outright. Start, restart and stop
 * run under one Mutex, so the count and the server state change together, and isRunning reflects
 * the result of the last such operation. The prepare methods start the server before building a
 * URL and return an empty string if the start fails.
 */
package com.example.shared.base.http

import com.example.shared.foundation.utils.KmpLogUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * HTTP 服务器生命周期管理器
 *
 * 通过引用计数管理共享的服务器实例
 */
class KtorServerManager(
    private val httpServer: KtorFileServer
) {
    companion object {
        private const val TAG = "KtorServerManager"
    }

    /**
     * Counts successful startServer calls not yet balanced by stopServer, and is only changed
     * while lock is held; for example, two starts and one stop leave 1, and the server keeps
     * running.
     */
    private var refCount = 0
    private val lock = Mutex()
    private val _isRunning = MutableStateFlow(false)
    val isRunning: StateFlow<Boolean> = _isRunning.asStateFlow()

    // 获取实际服务器端口
    val port: Int get() = httpServer.port

    /**
     * 注册 APK 资源（仅注册）
     */
    fun registerApk(md5: String, filePath: String) {
        httpServer.registerApk(md5, filePath)
    }

    /**
     * 注册文档资源（仅注册）
     */
    fun registerDoc(key: String, filePath: String) {
        httpServer.registerDoc(key, filePath)
    }

    /**
     * 仅启动服务器（不注册资源）
     */
    suspend fun startServer(): Boolean {
        lock.withLock {
            // A server that is already running is not started again, but the caller still gets a
            // reference so that its later stopServer call stays balanced.
            if (httpServer.isRunning) {
                refCount++
                _isRunning.value = true
                return true
            }

            val started = httpServer.start()
            if (started) {
                refCount++
            } else {
                // No reference is taken on failure, so a stopServer call for this attempt would
                // release another holder's reference.
                KmpLogUtils.e(TAG, "startServer failed, refCount stays at $refCount")
            }
            _isRunning.value = started
            return started
        }
    }

    /**
     * 若仍有引用则重启服务器
     * 无引用时不做任何操作并返回 true
     */
    suspend fun restartIfNeeded(): Boolean {
        lock.withLock {
            // A restart leaves refCount unchanged; if start fails, the count stays above zero
            // while isRunning is false.
            if (refCount > 0) {
                httpServer.stop()
                val restarted = httpServer.start()
                if (!restarted) {
                    KmpLogUtils.e(TAG, "restartIfNeeded: httpServer.start() failed after stop, refCount=$refCount")
                }
                _isRunning.value = restarted
                return restarted
            }
            return true
        }
    }

    /**
     * 停止服务器
     */
    suspend fun stopServer() {
        lock.withLock {
            // Extra stops at zero are ignored, so the count never goes negative.
            if (refCount <= 0) return
            refCount--
            if (refCount > 0) return

            httpServer.stop()
            _isRunning.value = false
        }
    }

    /**
     * 强制停止服务器，引用计数清零
     */
    suspend fun forceStop() {
        lock.withLock {
            // Drops every holder's reference; their later stopServer calls hit the zero guard and
            // do nothing.
            refCount = 0
            httpServer.stop()
            _isRunning.value = false
        }
    }

    /**
     * 通用媒体 URL 获取方法
     * @param id 用于在 URL 路径中唯一标识媒体资源
     */
    fun getMediaUrl(type: String, id: String, host: String? = null): String {
        return httpServer.getMediaUrl(type, id, host)
    }

    /**
     * 启动服务器并获取通用媒体 URL
     * @param id 用于在 URL 路径中唯一标识媒体资源
     */
    suspend fun prepareMediaUrl(type: String, id: String, host: String? = null): String {
        // A successful prepare takes a reference through startServer, so the caller should pair it
        // with stopServer.
        if (!startServer()) {
            KmpLogUtils.e(TAG, "prepareMediaUrl(type=$type, id=$id) aborted: startServer failed")
            return ""
        }
        val url = httpServer.getMediaUrl(type, id, host)
        if (url.isEmpty()) {
            KmpLogUtils.e(TAG, "prepareMediaUrl(type=$type, id=$id) got empty url, port=${port}")
        }
        return url
    }

    /**
     * 获取应用内部路由资源 URL
     */
    fun getRouteUrl(route: String, id: String, host: String? = null): String {
        return httpServer.getRouteUrl(route, id, host)
    }

    /**
     * 启动服务器并获取应用内部路由资源 URL
     */
    suspend fun prepareRouteUrl(route: String, id: String, host: String? = null): String {
        // Takes a reference on success, as in prepareMediaUrl.
        if (!startServer()) {
            KmpLogUtils.e(TAG, "prepareRouteUrl(route=$route, id=$id) aborted: startServer failed")
            return ""
        }
        val url = httpServer.getRouteUrl(route, id, host)
        if (url.isEmpty()) {
            KmpLogUtils.e(TAG, "prepareRouteUrl(route=$route, id=$id) got empty url, port=${port}")
        }
        return url
    }
}
