/*
 * Repeats a callback every interval on a Default-dispatcher coroutine until cancel or the next
 * start. The first tick comes after one full interval, and each tick passes the running total, so
 * interval 500 gives 500, 1000, 1500.
 */
package com.example.shared.foundation.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IntervalTimer {
    private var mCurrentJob: Job? = null
    private var mInterval: Long = 0
    fun cancel() {
        mCurrentJob?.cancel()
        mCurrentJob = null
    }

    fun start(interval: Long, onTick: ((passedMills: Long) -> Unit)? = null) {
        cancel()
        mInterval = interval
        var countMilliSeconds = 0L
        mCurrentJob = CoroutineScope(Dispatchers.Default).launch {
            delay(mInterval)
            while (true) {
                countMilliSeconds += mInterval
                onTick?.invoke(countMilliSeconds)
                delay(mInterval)
            }
        }
    }
}
