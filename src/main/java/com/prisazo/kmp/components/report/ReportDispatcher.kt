/*
 * Queues report events, drops any the deduplicator flags, caps the queue length and sends batches
 * through a ReportSender on a background coroutine scope. Enqueued events are normalized, checked
 * and appended under the SyncRunner lock, then flushed in the background once batchSize is
 * reached; start() adds a periodic flush loop. The immediate paths skip the queue but share
 * normalization and dedup, and fall back to enqueue while sending is disabled. pendingQueue,
 * maxQueueSize and the deduplicator are used only inside runSynchronized, while sending runs
 * outside it.
 */
package com.prisazo.kmp.components.report

import cn.evvitra.ad.inland.support.Deduplicator
import cn.evvitra.ad.inland.support.PayloadBuilder
import cn.evvitra.ad.inland.support.ReportConfig
import cn.evvitra.ad.inland.support.ReportDefaults
import cn.evvitra.ad.inland.support.ReportEvent
import cn.evvitra.ad.inland.support.ReportLogger
import cn.evvitra.ad.inland.support.ReportSender
import cn.evvitra.ad.inland.support.SyncRunner
import cn.evvitra.ad.inland.support.UserInfo
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 上报调度器：负责事件入队、去重、限流与批量发送
 */
internal class ReportDispatcher(
    private val configProvider: () -> ReportConfig,
    private val userInfoProvider: () -> UserInfo,
    private val endpointProvider: () -> String,
    sender: ReportSender? = null,
) {

    /**
     * SupervisorJob keeps one failed send coroutine from cancelling the flush loop or other sends.
     */
    private val scope = CoroutineScope(SupervisorJob() + ReportDefaults.dispatcher())
    private val mutex = SyncRunner()

    private val pendingQueue = ArrayDeque<ReportEvent>()
    /**
     * The window is read once here, but every isDuplicate call also passes the current configured
     * window.
     */
    private val deduplicator = Deduplicator(
        windowMs = configProvider().dedupWindow.coerceAtLeast(0L),
    )

    /**
     * When no sender is passed and NetworkSender construction throws, this stays null and
     * sendPayload drops each batch.
     */
    private val sender: ReportSender? = sender ?: runCatching {
        NetworkSender(endpointProvider)
    }.getOrNull()

    /**
     * Current cap, from 1 to 500; it can be raised to 500 above the configured limit and is later
     * restored.
     */
    private var maxQueueSize = clampQueueSize(configProvider())

    @Volatile
    private var reportJob: Job? = null

    fun start() {
        // Each pass waits flushIntervalMs but at least 1000 ms, so a setting of 200 still gives
        // one-second ticks, then flushes anything pending.
        reportJob = scope.launch {
            while (isActive) {
                delay(configProvider().flushIntervalMs.coerceAtLeast(1_000L))
                flushIfPending()
            }
        }
    }

    fun enqueue(event: ReportEvent): Boolean = mutex.runSynchronized {
        val config = configProvider()
        val normalized = normalize(event)

        if (deduplicator.isDuplicate(normalized, config.dedupWindow.coerceAtLeast(0L))) {
            ReportLogger.info("Duplicate event dropped within dedup window: ${normalized.joinFields()}")
            return@runSynchronized false
        }

        // The cap is recomputed per event so a changed queueLimit applies at once; the check runs
        // before adding, so with a cap of 200 the 201st event is refused.
        val maxSize = updateMaxQueue(config)
        if (pendingQueue.size >= maxSize) {
            ReportLogger.warn("Report queue is full ($maxSize), event dropped")
            return@runSynchronized false
        }

        pendingQueue.addLast(normalized)
        // Raises the cap to 500 once this add brings the queue to 300.
        expandQueueLimit(config)

        // The flush is launched, not awaited, so enqueue returns before the batch is sent; while
        // disabled, events just accumulate up to the cap.
        if (config.enabled && pendingQueue.size >= config.batchSize.coerceAtLeast(1)) {
            flushNow()
        }
        true
    }

    fun reportImmediately(event: ReportEvent): Boolean {
        val config = configProvider()
        // While disabled, the event is kept in the queue for a later flush instead of being sent.
        if (!config.enabled) return enqueue(event)

        val normalized = normalizeEvent(event) ?: return false
        // The returned true means only that the event was accepted, not that the send succeeded.
        scope.launch {
            sendPayload(listOf(normalized))
        }
        return true
    }

    suspend fun reportImmediatelyAndWait(event: ReportEvent): Boolean {
        val config = configProvider()
        if (!config.enabled) return enqueue(event)

        val normalized = normalizeEvent(event) ?: return false
        return sendPayload(listOf(normalized))
    }

    suspend fun flush(): Boolean {
        val config = configProvider()
        if (!config.enabled) {
            ReportLogger.info("Report sending disabled, flush skipped")
            return false
        }

        // Draining under the lock and sending outside it lets enqueue continue during the network
        // call.
        val batch = mutex.runSynchronized { drainQueue() }
        // An empty queue counts as a successful flush.
        if (batch.isEmpty()) return true

        return sendPayload(batch)
    }

    /** 必须在 mutex 内调用 */
    private fun updateMaxQueue(config: ReportConfig): Int {
        // With queueLimit 200 the cap is simply 200; with 400 it is first restored to 400 if at
        // most 300 are pending, then raised to 500 if 300 or more are waiting.
        val configured = clampQueueSize(config)
        if (configured < 300) {
            maxQueueSize = configured
            return maxQueueSize
        }
        adjustMaxQueue(config)
        expandQueueLimit(config)
        return maxQueueSize
    }

    private fun normalizeEvent(event: ReportEvent): ReportEvent? = mutex.runSynchronized {
        val normalized = normalize(event)
        if (deduplicator.isDuplicate(normalized, configProvider().dedupWindow.coerceAtLeast(0L))) {
            ReportLogger.info("Duplicate event dropped within dedup window: ${normalized.joinFields()}")
            return@runSynchronized null
        }
        normalized
    }

    /** 必须在 mutex 内调用；取出队列并重置容量 */
    private fun drainQueue(): List<ReportEvent> {
        if (pendingQueue.isEmpty()) return emptyList()

        val batch = pendingQueue.toList()
        pendingQueue.clear()
        // The queue is empty now, so a cap raised to 500 returns to the configured limit.
        adjustMaxQueue(configProvider())
        return batch
    }

    /** 必须在 mutex 内调用 */
    private fun expandQueueLimit(config: ReportConfig) {
        val configured = clampQueueSize(config)
        // Expansion needs a configured limit of at least 300, so a limit of 250 never grows to
        // 500.
        if (configured >= 300 &&
            pendingQueue.size >= 300 &&
            maxQueueSize < 500
        ) {
            maxQueueSize = 500
            ReportLogger.warn(
                "Report queue reached 300, max queue expanded to 500",
            )
        }
    }

    /** 必须在 mutex 内调用 */
    private fun adjustMaxQueue(config: ReportConfig) {
        val configured = clampQueueSize(config)
        // The cap is restored only once pending falls to 300 or fewer.
        if (maxQueueSize > configured && pendingQueue.size <= 300) {
            maxQueueSize = configured
            ReportLogger.info("Report max queue restored to $configured")
        }
    }

    /** 必须在 mutex 内调用 */
    private fun isBatchReady(): Boolean {
        val config = configProvider()
        return config.enabled && pendingQueue.size >= config.batchSize.coerceAtLeast(1)
    }

    /** 必须在 mutex 内调用 */
    private fun hasPending(): Boolean = pendingQueue.isNotEmpty()

    private fun flushIfBatchReached() {
        val shouldFlush = mutex.runSynchronized { isBatchReady() }
        if (shouldFlush) flushNow()
    }

    private suspend fun flushIfPending() {
        if (!configProvider().enabled) return

        val shouldFlush = mutex.runSynchronized { hasPending() }
        if (shouldFlush) flush()
    }

    private fun flushNow() {
        scope.launch {
            flush()
        }
    }

    private fun normalize(event: ReportEvent): ReportEvent {
        // A missing or blank eventTime is filled with the current time text; other fields are
        // kept.
        if (event.eventTime.isNullOrBlank()) {
            return event.copy(eventTime = ReportDefaults.currentTimeText())
        }
        return event
    }

    /**
     * queueLimit 0 becomes 1 and 800 becomes 500.
     */
    private fun clampQueueSize(config: ReportConfig): Int =
        config.queueLimit.coerceIn(1, 500)

    private suspend fun sendPayload(batch: List<ReportEvent>): Boolean {
        val resolvedSender = sender
        if (resolvedSender == null) {
            ReportLogger.warn("Report network sender unavailable, ${batch.size} events dropped")
            return false
        }

        // A builder exception is logged and the batch is dropped.
        val payload = runCatching {
            PayloadBuilder(userInfoProvider(), batch).build()
        }.getOrElse { throwable ->
            ReportLogger.error("Failed to build report payload", throwable)
            return false
        }

        // A thrown send other than cancellation counts as failure; the batch is already drained and
        // is not retried.
        val ok = runCatching { resolvedSender.send(payload) }
            .onFailure { if (it is CancellationException) throw it }.getOrDefault(false)
        if (ok) {
            ReportLogger.info("Reported ${batch.size} events successfully")
        } else {
            ReportLogger.warn("Report failed, ${batch.size} events dropped without retry")
        }

        return ok
    }

    companion object
}
