package cn.evvitra.ad.inland.support

import kotlinx.coroutines.Job

/** A running polling task. */
class PollingTask(val id: String, val job: Job) {
    fun cancel() {
        job.cancel()
    }
}
