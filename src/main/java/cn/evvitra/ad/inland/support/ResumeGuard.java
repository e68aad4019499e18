/*
 * Holds the exception of a cancelled continuation, together with a flag that lets exactly one
 * caller claim the resume. A null cause is replaced by a CancellationException that names the
 * continuation.
 */
package cn.evvitra.ad.inland.support;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.Continuation;

public final class ResumeGuard extends ExceptionHolder {
    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumeGuard.class, "_resumed$volatile");
    // Looked up by name through RESUMED_UPDATER.
    private volatile int _resumed$volatile;

    public ResumeGuard(Continuation continuation, Throwable cause, boolean handled) {
        super(cause == null ? new CancellationException("Continuation " + continuation + " was cancelled normally") : cause, handled);
    }

    public static final AtomicIntegerFieldUpdater getUpdater() {
        return RESUMED_UPDATER;
    }

    public final boolean tryResume() {
        // Succeeds only for the first call that finds the flag at 0; later calls see 1 and return
        // false.
        return getUpdater().compareAndSet(this, 0, 1);
    }
}
