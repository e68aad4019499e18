/*
 * Static facade in which each of the eighteen methods forwards its arguments unchanged to one
 * JobKt__JobKt method, a through r in declaration order, and returns that method's result as is.
 * The methods ending in Default take an extra int and Object that this layer never reads and
 * passes straight on. Some methods take a CoroutineContext and others a receiver of type g, so
 * similar-sounding pairs do not share a target.
 */
package cn.evvitra.ad.inland.support;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.JobKt__JobKt;
import kotlinx.coroutines.g;

public abstract class JobUtilsKt {
    public static final JobHandle asHandle(g receiver) {
        return JobKt__JobKt.a(receiver);
    }

    /**
     * Same receiver as asHandle, plus the int and Object, all forwarded to JobKt__JobKt.b rather
     * than to a.
     */
    public static JobHandle asHandleDefault(g receiver, int i, Object obj) {
        return JobKt__JobKt.b(receiver, i, obj);
    }

    /**
     * cancelContext and cancelCoroutine take identical parameter types but forward to different
     * targets, c and h, so swapping one for the other changes which code runs.
     */
    public static final void cancelContext(CoroutineContext cancelContext, CancellationException cancellationException) {
        JobKt__JobKt.c(cancelContext, cancellationException);
    }

    public static final void cancelWithMessage(g receiver, String message, Throwable cancellationException) {
        JobKt__JobKt.d(receiver, message, cancellationException);
    }

    public static void cancelContextDefault(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        JobKt__JobKt.e(coroutineContext, cancellationException, i, obj);
    }

    public static void cancelWithMessageDefault(g receiver, String str, Throwable th, int i, Object obj) {
        JobKt__JobKt.f(receiver, str, th, i, obj);
    }

    /**
     * Under Kotlin's suspend-function convention, the Continuation parameter and the Object return
     * let the callee either return a value or signal suspension; both pass through untouched.
     */
    public static final Object joinJob(g receiver, Continuation continuation) {
        return JobKt__JobKt.g(receiver, continuation);
    }

    public static final void cancelCoroutine(CoroutineContext cancelCoroutine, CancellationException cancellationException) {
        JobKt__JobKt.h(cancelCoroutine, cancellationException);
    }

    public static final void cancelJob(g receiver, CancellationException cause) {
        JobKt__JobKt.i(receiver, cause);
    }

    public static void cancelCoroutineDefault(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        JobKt__JobKt.j(coroutineContext, cancellationException, i, obj);
    }

    public static void cancelJobDefault(g receiver, CancellationException cancellationException, int i, Object obj) {
        JobKt__JobKt.k(receiver, cancellationException, i, obj);
    }

    public static final JobStateHandle attachHandle(g receiver, JobStateHandle handle) {
        return JobKt__JobKt.l(receiver, handle);
    }

    /**
     * ensureActive works from a CoroutineContext and ensureJobActive from a g receiver, forwarding
     * to m and n respectively.
     */
    public static final void ensureActive(CoroutineContext ensureActive) {
        JobKt__JobKt.m(ensureActive);
    }

    public static final void ensureJobActive(g receiver) {
        JobKt__JobKt.n(receiver);
    }

    public static final g getJobFrom(CoroutineContext getJob) {
        return JobKt__JobKt.o(getJob);
    }

    /**
     * The boolean flag and the JobCallback are passed in the same order to JobKt__JobKt.p, which
     * produces the returned JobStateHandle.
     */
    public static final JobStateHandle invokeJob(g receiver, boolean z, JobCallback block) {
        return JobKt__JobKt.p(receiver, z, block);
    }

    public static JobStateHandle invokeJobDefault(g receiver, boolean z, JobCallback jobCallback, int i, Object obj) {
        return JobKt__JobKt.q(receiver, z, jobCallback, i, obj);
    }

    public static final boolean isJobActive(CoroutineContext isJobActive) {
        return JobKt__JobKt.r(isJobActive);
    }
}
