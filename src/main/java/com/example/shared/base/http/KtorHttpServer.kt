/*
 * Wraps a Ktor CIO embedded server in a start/stop lifecycle guarded by a mutex. start first tries
 * the configured port and, if that fails and the port was not 0, retries on a system-assigned
 * port. Each attempt goes through tryStart, which builds a fresh supervisor scope and server, then
 * uses awaitBoundPort to race a successful startup against a failure reported through a
 * CoroutineExceptionHandler, all under a timeout. Only a successful attempt stores the server, its
 * scope and the bound port, and stop clears all three under the same lock.
 */
package com.example.shared.base.http

import com.example.shared.foundation.utils.KmpLogUtils

import io.ktor.http.ContentType
import io.ktor.server.application.Application
import io.ktor.server.cio.CIO
import io.ktor.server.cio.CIOApplicationEngine
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.respondText
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.routing.routing

import java.util.concurrent.CancellationException

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 基于 Ktor 的 HTTP 服务
 * 提供简单的 HTTP 服务器能力，open class 可被子类继承
 */
open class KtorHttpServer(
    private val configuredPort: Int = 0,
    private val pluginsConfig: (Application.() -> Unit)? = null,
    private val routingConfig: (Routing.() -> Unit)? = null
) {
    companion object {
        /** 端口 0：随机可用端口 */
        const val PORT_UNBOUND = 0
        const val RANDOM_PORT = PORT_UNBOUND

        /**
         * Listens on all IPv4 interfaces, not only loopback.
         */
        private const val HOST = "0.0.0.0"
        private const val BIND_TIMEOUT_MS = 3000L
        private const val GRACE_PERIOD_MS = 1000L
        private const val SHUTDOWN_TIMEOUT_MS = 2000L
        private const val TAG = "KtorHttpServer"
    }

    /**
     * 串行化生命周期操作，防止 start/stop 并发竞态
     */
    private val lifecycleLock = Mutex()

    /**
     * Set only by a successful tryStart and cleared by stop, so isRunning is true exactly while a
     * server is held.
     */
    private var server: EmbeddedServer<CIOApplicationEngine, CIOApplicationEngine.Configuration>? = null

    /**
     * 服务引擎专用 scope，[stop] 时 cancel。
     */
    private var engineScope: CoroutineScope? = null

    /**
     * 服务实际绑定到的本地端口
     * - port=0 初始传入时，此值为系统随机分配的端口
     * - port>0 初始传入且绑定成功时，此值等于传入的 port
     * - 未启动或已停止时为 0
     */
    var port: Int = PORT_UNBOUND
        private set

    /**
     * 服务器是否正在运行
     */
    val isRunning: Boolean get() = server != null

    /**
     * 可被子类重写，用于自定义插件安装
     */
    open fun Application.installPlugins() {
        pluginsConfig?.invoke(this)
    }

    /**
     * 可被子类重写，用于自定义路由
     */
    open fun Routing.setupRouting() {
        // invoke returns Unit, which is never null, so the default GET / route is registered only
        // when no routingConfig was given.
        routingConfig?.invoke(this) ?: run {
            get("/") {
                call.respondText("Hello from KtorHttpServer!", ContentType.Text.Plain)
            }
        }
    }

    /**
     * 启动 HTTP 服务，按 configuredPort → 随机 端口依次尝试。
     * - 成功：[port] 为实际绑定端口，返回 true
     * - 失败：[engineScope] 为 null，[server] 未接管，返回 false
     */
    suspend fun start(): Boolean = lifecycleLock.withLock {
        // A second start while running is a no-op that reports success without binding again.
        if (server != null) return@withLock true

        if (tryStart(configuredPort)) return@withLock true

        // 配置端口失败：非随机时 fallback 到 RANDOM_PORT
        if (configuredPort != RANDOM_PORT) {
            KmpLogUtils.w(TAG, "start: port=$configuredPort failed, fallback to random port")
            // A retry with port 0 lets the OS choose the port, which only fails if the engine
            // cannot start at all.
            if (tryStart(RANDOM_PORT)) return@withLock true
        }

        KmpLogUtils.e(TAG, "start: all attempts failed, configuredPort=$configuredPort")
        return@withLock false
    }

    /**
     * 停止 HTTP 服务并释放端口。
     *
     * 职责：优雅关闭引擎 + 取消引擎专用 Scope。
     */
    suspend fun stop() {
        lifecycleLock.withLock {
            // State is cleared before the suspending shutdown, so isRunning is already false and
            // port is 0 while the engine drains.
            val currentServer = server ?: return@withLock
            val scope = engineScope
            server = null
            engineScope = null
            port = PORT_UNBOUND
            // stopSuspend 靠内部 grace + shutdown timeout 兜底；stopQuietly 吞掉非取消异常
            stopQuietly(currentServer)
            // The scope is cancelled only after stopSuspend returns, so engine coroutines get
            // their 1000 ms grace period first.
            scope?.cancel()
        }
    }

    private suspend fun stopQuietly(s: EmbeddedServer<CIOApplicationEngine, CIOApplicationEngine.Configuration>) {
        try {
            s.stopSuspend(GRACE_PERIOD_MS, SHUTDOWN_TIMEOUT_MS)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            // Ignore shutdown errors
        }
    }

    /**
     * 尝试在指定端口启动服务，成功后为 port / server / engineScope 赋值。
     *
     * @return true 表示成功绑定端口；false 表示绑定失败，已清理临时资源
     */
    private suspend fun tryStart(port: Int): Boolean {
        // The handler completes this with the first uncaught throwable from the server's
        // coroutines, such as an error while binding the port.
        val bindFailure = CompletableDeferred<Throwable>()
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            bindFailure.complete(throwable)
        }
        // SupervisorJob stops one failing engine child from cancelling its siblings, and the
        // handler routes such failures into bindFailure rather than crashing.
        val serverScope = CoroutineScope(
            SupervisorJob() +
                Dispatchers.Default +
                exceptionHandler
        )

        var newServer: EmbeddedServer<CIOApplicationEngine, CIOApplicationEngine.Configuration>? = null
        try {
            newServer = serverScope.embeddedServer(
                CIO,
                port = port,
                host = HOST,
                parentCoroutineContext = exceptionHandler
            ) {
                installPlugins()
                routing {
                    setupRouting()
                }
            }

            // The result is null on timeout, on a reported failure, or when the engine has no
            // resolved connector.
            val boundPort = awaitBoundPort(newServer, bindFailure)

            if (boundPort == null) {
                // The isCompleted check tells a reported failure apart from a plain timeout,
                // because getCompleted would throw on an unfinished deferred.
                val reason = bindFailure.takeIf { it.isCompleted }?.getCompleted()
                val detail = reason?.let { "${it::class.simpleName}: ${it.message}" }
                    ?: "timeout after ${BIND_TIMEOUT_MS}ms, no failure signal"
                KmpLogUtils.e(TAG, "tryStart(port=$port) bind failed: $detail")
                stopQuietly(newServer)
                serverScope.cancel()
                return false
            }

            // 成功：接管资源
            this.port = boundPort
            this.server = newServer
            this.engineScope = serverScope
            KmpLogUtils.i(TAG, "tryStart(port=$port) succeeded, boundPort=$boundPort")
            return true
        } catch (e: CancellationException) {
            // Any half-built server and its scope are torn down before the cancellation
            // propagates.
            newServer?.let { stopQuietly(it) }
            serverScope.cancel()
            throw e
        } catch (e: Throwable) {
            KmpLogUtils.e(TAG, "tryStart(port=$port) threw: ${e::class.simpleName}: ${e.message}")
            newServer?.let { stopQuietly(it) }
            serverScope.cancel()
            return false
        }
    }

    /**
     * 在 [BIND_TIMEOUT_MS] 内并发等待：
     * - success：启动协程返回实际端口（connectors 为空返回 null）
     * - failure：bindFailure 被 handler complete
     * - timeout：超时返回 null，当成失败
     */
    private suspend fun awaitBoundPort(
        newServer: EmbeddedServer<CIOApplicationEngine, CIOApplicationEngine.Configuration>,
        bindFailure: CompletableDeferred<Throwable>,
    ): Int? {
        return withTimeoutOrNull(BIND_TIMEOUT_MS.milliseconds) {
            coroutineScope {
                // startSuspend(wait = false) returns once the engine has started, and
                // resolvedConnectors yields the real port. For example, a configured port of 0
                // becomes whatever port the OS assigned.
                val successDeferred = async {
                    newServer.startSuspend(wait = false)
                    newServer.engine.resolvedConnectors().firstOrNull()?.port
                }
                // Yields null, so a failure that wins the select gives the same null result as a
                // timeout.
                val failureDeferred = async { bindFailure.await();null }
                try {
                    select {
                        successDeferred.onAwait { it }
                        failureDeferred.onAwait { it }
                    }
                } finally {
                    // Cancelling both deferreds lets coroutineScope return at once; otherwise it
                    // would wait forever on failureDeferred after a success.
                    successDeferred.cancel()
                    failureDeferred.cancel()
                }
            }
        }
    }
}
