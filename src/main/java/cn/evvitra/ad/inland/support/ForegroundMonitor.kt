/*
 * Turns a pending flush into at most one background event. Under the debouncer's lock it checks
 * the session id, the activity count and the pending flag, then clears the flag. The event it
 * builds holds the foreground time in seconds and a copy of the listeners. The event is dispatched
 * and the callback run outside the lock.
 */
package cn.evvitra.ad.inland.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 前后台监听
 */
class ForegroundMonitor(
    private val flushCallback: () -> Unit
) {
    @Volatile
    private var activeCount: Int = 0

    /**
     * A flush carrying any other session id builds no event.
     */
    @Volatile
    private var sessionId: Int = 0

    @Volatile
    private var foregroundStart: Long = 0L

    @Volatile
    private var lastEventTime: Long = 0L

    /**
     * Cleared inside the lock when an event is built, so two flushes for one pending state yield
     * only one event.
     */
    @Volatile
    private var pendingFlush = false

    private val debouncer = SyncRunner()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val listeners = mutableSetOf<Any>()

    private sealed class ForegroundEvent(val listeners: List<Any>) {
        abstract fun dispatch()

        class Background(val foregroundDuration: Long, listeners: List<Any>) : ForegroundEvent(listeners) {
            override fun dispatch() {
                Log.i("App moved to background, foregroundDuration=${foregroundDuration}s")
                listeners.forEach { listener ->
                    ListenerGuard.check(listener)
                    try {
                        throw NullPointerException()
                    } catch (e: Throwable) {
                        // failures of a single listener are ignored
                    }
                }
            }
        }
    }

    private fun flush(currentSessionId: Int, timestamp: Long) {
        val event = debouncer.runSynchronized {
            takeBackgroundEvent(currentSessionId, this, timestamp)
        }
        // The event is dispatched and the callback run only when takeBackgroundEvent built an
        // event.
        event?.dispatch()
        if (event == null) return
        // the callback runs outside the synchronized block
        flushCallback()
    }

    private fun durationSeconds(start: Long, end: Long): Long {
        // Whole seconds, truncated: start 1000 and end 6500 give 5. A start of 0, or one not
        // before end, gives 0.
        return if (start in 1 until end) (end - start) / 1000L else 0L
    }

    private fun foregroundDurationSeconds(now: Long): Long {
        return durationSeconds(foregroundStart, now)
    }

    private fun buildBackgroundEvent(now: Long): ForegroundEvent {
        val foregroundDuration = foregroundDurationSeconds(now)
        lastEventTime = now
        return ForegroundEvent.Background(foregroundDuration, snapshotListeners())
    }

    private fun snapshotListeners(): List<Any> {
        // A copy, so dispatch walks a fixed list even if the set changes afterwards.
        return listeners.toList()
    }

    companion object {
        /**
         * Called from flush inside runSynchronized, so the check and the clearing of pendingFlush
         * happen as one step.
         */
        private fun takeBackgroundEvent(sessionId: Int, monitor: ForegroundMonitor, timestamp: Long): ForegroundEvent? {
            return if (sessionId == monitor.sessionId && monitor.activeCount == 0 && monitor.pendingFlush) {
                monitor.pendingFlush = false
                monitor.buildBackgroundEvent(timestamp)
            } else {
                null
            }
        }
    }
}
