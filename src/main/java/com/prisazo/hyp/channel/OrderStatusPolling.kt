/*
 * Runs a PollingScheduler job under a fixed id that asks RechargePaySupport for the order's status
 * and writes each outcome to appendLog. A status of 1 counts as paid: the job cancels itself and
 * then calls onPaid. Otherwise, once the scheduler's attempt counter reaches 60, it cancels and
 * calls onTimeout.
 */
package com.prisazo.hyp.channel

import cn.evvitra.ad.inland.support.PollingConfig
import com.prisazo.hyp.polling.PollingScheduler
import java.util.concurrent.CancellationException

/**
 * Polls the remote order status every 3s.
 * Stops when the order is paid or after 60 attempts.
 */
object OrderStatusPolling {
    /**
     * start, stop and both exit paths share this one id for scheduling and cancelling.
     */
    private const val ORDER_STATUS_JOB_ID = "orderStatusPolling"

    fun start(
        orderId: String,
        memberId: String,
        onPaid: (String) -> Unit,
        onTimeout: (String) -> Unit,
        appendLog: (String) -> Unit,
    ) {
        appendLog("Start order status polling orderId=$orderId memberId=$memberId")
        // immediate = true runs the first query at once instead of after the first interval.
        val job = PollingConfig(
            intervalMillis = 3_000L,
            immediate = true,
        )
        PollingScheduler.start(
            id = ORDER_STATUS_JOB_ID,
            config = job,
            onError = { throwable -> appendLog("order status polling error ${throwable.message.orEmpty()}") },
        ) { context ->
            val status = try {
                RechargePaySupport.queryOrderStatus(orderId = orderId, memberId = memberId)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that stop cancelling the job is not logged as a
                // failed query.
                throw e
            } catch (throwable: Throwable) {
                appendLog("order status failed orderId=$orderId message=${throwable.message.orEmpty()}")
                // A failed query yields null. It counts as not paid, logs no status and still uses
                // up an attempt toward the timeout.
                null
            }
            val paid = status?.status == 1
            if (status != null) {
                val paidLabel = if (paid) "paid" else "not paid"
                appendLog("order status $paidLabel orderId=$orderId")
            }
            if (paid) {
                // The job is cancelled before onPaid, so the callback runs after this job has been
                // cancelled.
                stop()
                onPaid(orderId)
                return@start
            }
            // The paid check comes first, so a paid status on attempt 60 still reaches onPaid.
            // Attempt 59 keeps polling, and attempt 60 ends in a timeout.
            if (context.attempt >= 60L) {
                appendLog("order status polling timeout after 60 attempts orderId=$orderId")
                stop()
                onTimeout(orderId)
            }
        }
    }

    fun stop() {
        PollingScheduler.cancel(ORDER_STATUS_JOB_ID)
    }
}
