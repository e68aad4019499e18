package cn.evvitra.ad.inland.support

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

internal object CoroutineDebugNames {
    /**
     * Captured once, when the object is first initialized.
     */
    val tracePoint: StackTraceElement = StackTraceHelper().getCallerStackTrace()

    // Falls back to the well-known class name when it can't be resolved at runtime.
    val baseContinuationName: String = runCatching {
        BaseContinuationImpl::class.java.canonicalName
    }.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }

    /**
     * If the class name can't be resolved, a fixed name is used instead.
     */
    val recoveryName: String = runCatching {
        CoroutineDebugNames::class.java.canonicalName
    }.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }

    /**
     * Returns the same throwable unchanged.
     */
    fun passThrough(e: Throwable): Throwable = e
}
