/*
 * Sealed coroutine context element, found by its companion key, that also acts as a time source
 * and reports a delay in milliseconds.
 */
package cn.evvitra.ad.inland.support

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.time.TimeSource

sealed class ScheduledContext : AbstractCoroutineContextElement(Key), TimeSource {
    abstract fun getDelayMillis():Long
    companion object Key:CoroutineContext.Key<ScheduledContext>
}
