/*
 * Relays a finished PendingTask to a SuccessCallback on a given Executor, skipping tasks that did
 * not succeed and wrappers whose listener is null. The static accessors give other classes the
 * listener and the lock.
 */
package cn.evvitra.ad.inland.support;

import java.util.concurrent.Executor;

public final class CompletionListenerWrapper implements TaskCompletionHandler {
    public final Executor executor;
    public SuccessCallback listener;
    public final Object lock = new Object();

    public CompletionListenerWrapper(Executor executor, SuccessCallback listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static SuccessCallback getListener(CompletionListenerWrapper wrapper) {
        return wrapper.listener;
    }

    public static Object getLock(CompletionListenerWrapper wrapper) {
        return wrapper.lock;
    }

    @Override
    public final void onComplete(PendingTask task) {
        if (!task.isSuccessful()) {
            return;
        }
        // Only the null check holds the lock; execute runs after the lock is released.
        synchronized(this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new CallbackRunnable(this, task));
    }
}
