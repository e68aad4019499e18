/*
 * Wraps a Throwable with a once-only handled flag, kept as a volatile int and flipped atomically
 * through a field updater.
 */
package cn.evvitra.ad.inland.support

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal open class ExceptionHolder(val exception: Throwable, handled: Boolean = false) {
    // Accessed through HANDLED_UPDATER by its name
    @Volatile
    private var `_handled$volatile` = if (handled) 1 else 0
    val isHandled: Boolean get() = HANDLED_UPDATER.get(this) == 1
    /**
     * Returns true only for the caller that moves the flag from 0 to 1; later calls, or a holder
     * built as handled, return false.
     */
    fun markHandled(): Boolean = HANDLED_UPDATER.compareAndSet(this, 0, 1)

    companion object {
        val HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(
            ExceptionHolder::class.java, "_handled\$volatile"
        )
    }

    override fun toString(): String = "${this::class.java.simpleName}[$exception]"
}
