/*
 * Runs named, repeating suspend blocks on a coroutine scope, keeping one task per id in a map
 * guarded by a lock. Starting an id cancels any task already under it, then launches a loop. The
 * loop waits an initial delay, runs the block with an optional timeout, and sleeps the interval
 * between runs. Failures are logged and passed to onError, and enough of them end the loop, while
 * cancellation always propagates. The companion object is a ready shared instance on a supervisor
 * scope with Dispatchers.Default.
 */
package com.prisazo.hyp.polling


import cn.evvitra.ad.inland.support.Logger5
import cn.evvitra.ad.inland.support.PollingConfig
import cn.evvitra.ad.inland.support.PollingContext
import cn.evvitra.ad.inland.support.PollingTask
import cn.evvitra.ad.inland.support.SynchronizedLock
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * 轮询调度器实现。
 * 基于协程实现，支持任务的启动、取消和基于连续失败次数的自动停止逻辑。
 */
abstract class PollingScheduler(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) {
    // 用于同步任务管理的互斥锁
    private val mutex = SynchronizedLock()
    // 存储活跃的轮询任务
    private val tasks = mutableMapOf<String, PollingTask>()

    /**
     * 启动一个轮询任务，同名的已有任务会先被取消。
     */
    fun start(
        id: String,
        config: PollingConfig,
        onError: (Throwable) -> Unit,
        block: suspend (PollingContext) -> Unit,
    ): PollingTask {
        // Blank ids throw IllegalArgumentException before the lock is taken, so the map is left
        // untouched.
        require(id.isNotBlank()) { "Polling task id must not be blank" }
        return mutex.withLock { startTask(id, config, onError, block) }
    }

    /**
     * 取消指定的轮询任务。
     */
    fun cancel(id: String) {
        mutex.withLock { removeAndCancel(id) }
    }

    /**
     * 内部方法：在持有锁的情况下启动任务。
     * Internal method: Starts a task while holding the lock.
     */
    private fun startTask(
        id: String,
        config: PollingConfig,
        onError: (Throwable) -> Unit,
        block: suspend (PollingContext) -> Unit,
    ): PollingTask {
        // 取消已存在的同名任务
        removeAndCancel(id)
        // This is captured once before launch, so every PollingContext of this task carries the
        // same start time across attempts.
        val startedAtMillis = System.currentTimeMillis()

        // 启动轮询协程
        val job = scope.launch(CoroutineName("Polling-$id")) {
            runPollingLoop(
                id = id,
                config = config,
                startedAtMillis = startedAtMillis,
                onError = onError,
                block = block,
            )
        }

        val task = PollingTask(
            id = id,
            job = job,
        )
        // The task is stored under the same lock that the completion handler below takes, so that
        // handler can find this entry.
        tasks[id] = task
        // 注册任务完成监听器，自动清理任务映射
        job.invokeOnCompletion {
            mutex.withLock {
                // This is an identity check. If start replaced this id while the old job was
                // finishing, the newer task stays in the map.
                if (tasks[id] === task) {
                    tasks.remove(id)
                }
            }
        }
        return task
    }

    /**
     * 内部方法：移除并取消任务。
     * Internal method: Removes and cancels the task.
     */
    private fun removeAndCancel(id: String) {
        // An unknown id is a no-op.
        tasks.remove(id)?.cancel()
    }

    /**
     * 核心轮询循环逻辑。
     */
    private suspend fun runPollingLoop(
        id: String,
        config: PollingConfig,
        startedAtMillis: Long,
        onError: (Throwable) -> Unit,
        block: suspend (PollingContext) -> Unit,
    ) {
        var attempt = 0L
        var consecutiveErrors = 0

        // For example, with immediate=false, initialDelayMillis=0 and intervalMillis=5000, attempt
        // 1 waits 5000 ms. With immediate=true and initialDelayMillis=0, it runs at once. A
        // positive initialDelayMillis is waited in both modes.
        if (!config.immediate) {
            // 如果不是立即执行，等待初始延迟或间隔
            val initialDelay = if (config.initialDelayMillis > 0) config.initialDelayMillis else config.intervalMillis
            delay(initialDelay.toDuration(DurationUnit.MILLISECONDS))
        } else if (config.initialDelayMillis > 0) {
            delay(config.initialDelayMillis.toDuration(DurationUnit.MILLISECONDS))
        }

        while (scope.isActive) {
            attempt++
            val context = PollingContext(
                id = id,
                attempt = attempt,
                startedAtMillis = startedAtMillis,
            )

            val isSuccess = runOneCycle(
                context = context,
                config = config,
                onError = onError,
                block = block,
            )

            // 更新连续错误计数
            consecutiveErrors = if (isSuccess) 0 else consecutiveErrors + 1

            // 检查是否需要基于连续错误次数停止
            if (!isSuccess && (config.stopOnFailure || consecutiveErrors >= config.maxConsecutiveErrors)) {
                // With maxConsecutiveErrors=3 and stopOnFailure=false, the sequence fail, fail,
                // success resets the count to 0, and three failures in a row stop the loop after
                // the third. With stopOnFailure set, the first failure stops it. A success never
                // stops the loop.
                logStop(id, consecutiveErrors)
                return
            }

            // 等待下一次轮询间隔
            delay(config.intervalMillis)
        }
    }

    /**
     * 执行一次轮询，成功返回 true，失败时通知 onError 并返回 false。
     */
    private suspend fun runOneCycle(
        context: PollingContext,
        config: PollingConfig,
        onError: (Throwable) -> Unit,
        block: suspend (PollingContext) -> Unit,
    ): Boolean {
        // TimeoutCancellationException is a subclass of CancellationException, so it must be
        // caught first. Otherwise a timed-out attempt would be rethrown and end the whole task
        // instead of counting as one failure.
        return try {
            // 应用超时控制
            if (config.timeout != null) {
                // The timeout is read as milliseconds and bounds only this single call of block,
                // not the whole task.
                withTimeout(config.timeout.toDuration(DurationUnit.MILLISECONDS)) {
                    block(context)
                }
            } else {
                block(context)
            }
            true
        } catch (cause: TimeoutCancellationException) {
            // 单次轮询超时，按轮询错误处理
            logFailure(context, cause)
            // runCatching swallows anything onError throws, so a failing callback cannot end the
            // loop.
            runCatching { onError(cause) }
            false
        } catch (cause: CancellationException) {
            // 重新抛出取消异常，不作为轮询错误处理
            throw cause
        } catch (cause: Throwable) {
            // 处理轮询过程中的异常
            logFailure(context, cause)
            runCatching { onError(cause) }
            false
        }
    }

    /**
     * 记录轮询失败的日志。
     */
    private fun logFailure(context: PollingContext, cause: Throwable) {
        Logger5.e(
            TAG,
            throwable = cause,
        ) {
            "Polling failed id=${context.id}"
        }
    }

    /**
     * 记录停止轮询的日志。
     * Logs the stop of the polling.
     */
    private fun logStop(
        id: String,
        consecutiveErrors: Int,
    ) {
        Logger5.p(TAG) {
            "Stop polling id=$id after consecutiveErrors=$consecutiveErrors"
        }
    }

    /**
     * Because the companion extends the class, PollingScheduler.start(...) and cancel(...) run on
     * this one shared instance and its map.
     */
    companion object Default : PollingScheduler() {
        // 日志标签
        const val TAG: String = "PollingScheduler"
    }
}
