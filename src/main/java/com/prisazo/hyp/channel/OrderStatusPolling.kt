package com.prisazo.hyp.channel

import cn.evvitra.ad.inland.support.gy0
import cn.evvitra.ad.inland.support.iu
import cn.evvitra.ad.inland.support.mn6
import java.util.concurrent.CancellationException

/**
 * Polls the remote order status every 3s.
 * Stops when the order is paid or after 60 attempts.
 */
object OrderStatusPolling : gy0 {
    private const val ORDER_STATUS_JOB_ID = "orderStatusPolling"

    override fun a(
        orderId: String,
        memberId: String,
        onPaid: (String) -> Unit,
        onTimeout: (String) -> Unit,
        appendLog: (String) -> Unit,
    ) {
        appendLog("Start order status polling orderId=$orderId memberId=$memberId")
        // The first query runs at once and then every 3s, so 60 attempts span about 177s (59 ×
        // 3s).
        val job = mn6(
            intervalMs = 3_000L,
            immediate = true,
        )
        iu.d.l(
            id = ORDER_STATUS_JOB_ID,
            config = job,
            onError = { throwable -> appendLog("order status polling error ${throwable.message.orEmpty()}") },
        ) {
            val status = try {
                RechargePaySupport.queryOrderStatus(orderId = orderId, memberId = memberId)
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                appendLog("order status failed orderId=$orderId message=${throwable.message.orEmpty()}")
                null
            }
            // Only status 1 counts as paid; a failed query is unpaid and logs no status line.
            val paid = status?.a() == 1
            if (status != null) {
                val paidLabel = if (paid) "paid" else "not paid"
                appendLog("order status $paidLabel orderId=$orderId")
            }
            if (paid) {
                // The job stops before onPaid runs, and the return skips the timeout check for
                // this attempt.
                stop()
                onPaid(orderId)
                return@l
            }
            // A payment found on the final attempt is still reported as paid, since that branch
            // returns first.
            if (this.b() >= 60L) {
                appendLog("order status polling timeout after 60 attempts orderId=$orderId")
                stop()
                onTimeout(orderId)
            }
        }
    }

    override fun stop() {
        iu.d.o(ORDER_STATUS_JOB_ID)
    }
}
