/*
 * Runs a suspend block at once in the caller's frame, without dispatch, and then turns the outcome
 * into a return value, a suspension marker or a thrown exception. joinCoroutineOrThrow and
 * joinCoroutine both delegate to joinCoroutineInternal and differ only in the symmetric flag.
 * startUndispatched instead hands its outcome to a continuation through resumeWith. It changes the
 * thread context around the start and then restores it.
 */
package cn.evvitra.ad.inland.support

import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The cause is recorded as this job's completion before it is rethrown. A DispatchException with a
 * null cause fails at !! with a NullPointerException.
 */
internal fun CoroutineJob.completeWithException(e: DispatchException): Nothing {
    val cause = e.cause!!
    completeWithHolder(ExceptionHolder(cause))
    throw cause
}

/**
 * Returns false only for a TimeoutCancellationException raised by this same job.
 */
internal fun CoroutineJob.isNotOwnTimeout(e: Throwable): Boolean =
    e !is TimeoutCancellationException || e.coroutine !== this

// symmetric 为 true 时，完成状态中的异常总是抛出；否则仅在不是本协程自身超时时抛出
internal fun CoroutineJob.joinCoroutineInternal(
    symmetric: Boolean,
    state: Any?,
    block: suspend Any?.() -> Any?,
): Any? {
    // Ordinary throwables become an ExceptionHolder result, so completion still runs below. A
    // DispatchException completes the job and throws instead.
    val result = try {
        block.startCoroutineUninterceptedOrReturn(state, this)
    } catch (e: DispatchException) {
        completeWithException(e)
    } catch (e: Throwable) {
        ExceptionHolder(e)
    }
    if (result === CoroutineSuspendMarker.suspended()) return CoroutineSuspendMarker.suspended()
    val completed = tryMakeCompleting(result)
    // A retry verdict is reported to the caller as a suspension, the same way a suspended block
    // is.
    if (completed === CompletionSymbols.COMPLETING_RETRY) return CoroutineSuspendMarker.suspended()
    afterCompletion()
    var boxed: Any? = result
    if (completed is ExceptionHolder) {
        // In the non-symmetric case, this job's own timeout is rethrown only when the block itself
        // returned an ExceptionHolder. Otherwise the block's raw result is returned.
        if (!symmetric && !isNotOwnTimeout(completed.exception)) {
            if (result is ExceptionHolder) throw result.exception
        } else {
            throw completed.exception
        }
    } else {
        boxed = unboxState(completed)
    }
    return boxed
}

internal fun CoroutineJob.joinCoroutineOrThrow(
    state: Any?,
    block: suspend Any?.() -> Any?,
): Any? = joinCoroutineInternal(true, state, block)

internal fun CoroutineJob.joinCoroutine(
    state: Any?,
    block: suspend Any?.() -> Any?,
): Any? = joinCoroutineInternal(false, state, block)

fun startUndispatched(
    block: suspend Any?.() -> Any?,
    state: Any?,
    external: Continuation<Any?>,
) {
    val completion = CoroutineDebug.intercepted(external)
    val result: Any? = try {
        val ctx = completion.context
        // The context is restored in finally, so it is undone even when the block throws.
        val holder = ThreadContextUtil.update(ctx, null)
        try {
            CoroutineDebug.probeCoroutineResumed(completion)
            block.startCoroutineUninterceptedOrReturn(state, completion)
        } finally {
            ThreadContextUtil.restore(ctx, holder)
        }
    } catch (e: Throwable) {
        // Failures reach the continuation rather than the caller, with DispatchException unwrapped
        // to its cause.
        val cause = if (e is DispatchException) e.cause!! else e
        completion.resumeWith(Result.failure(cause))
        return
    }
    // A suspended block resumes the completion itself later, so only a synchronous result is
    // delivered here.
    if (result !== CoroutineSuspendMarker.suspended()) completion.resumeWith(
        Result.success(result)
    )
}
