/*
 * Runs a countdown on a Default-dispatcher coroutine, stepping the remaining time down by at most
 * one second per tick and reporting elapsed time through callbacks. start cancels any running job
 * first, so one instance drives at most one countdown. cancel stops it without calling onComplete.
 */
package com.example.shared.foundation.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CountdownTimer {

    private val remainingMilliSeconds = MutableStateFlow<Long>(0)

    private var mCurrentJob: Job? = null

    fun cancel() {
        mCurrentJob?.cancel()
        mCurrentJob = null
    }

    fun isActive() = mCurrentJob?.isActive == true

    fun start(
        milliSeconds: Long,
        onComplete: (() -> Unit)? = null,
        onTick: ((passedMills: Long) -> Unit)? = null,
    ) {
        cancel()
        remainingMilliSeconds.value = milliSeconds
        var countMilliSeconds = 0L
        mCurrentJob = CoroutineScope(Dispatchers.Default).launch {

            // For 2500 ms, onTick gets 1000, 2000, then 2500 before onComplete. A zero or negative
            // duration skips the loop and calls onComplete at once.
            while (remainingMilliSeconds.value > 0L) {

                // Tick once per second, or once for the remaining part of a second
                val delayTime = if (remainingMilliSeconds.value < 1000L) {
                    remainingMilliSeconds.value
                } else {
                    1000L
                }
                delay(delayTime)
                remainingMilliSeconds.value -= delayTime
                countMilliSeconds += delayTime
                onTick?.invoke(countMilliSeconds)

            }

            onComplete?.invoke()
            remainingMilliSeconds.value = 0L
        }

    }


}
