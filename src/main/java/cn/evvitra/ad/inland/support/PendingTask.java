/*
 * Abstract task handle. Callers register cancel, failure, success or completion listeners,
 * optionally on a chosen Executor, query completion state, result or exception, and chain further
 * work with continueWith. Each registration returns a PendingTask, so calls can be chained.
 */
package cn.evvitra.ad.inland.support;

import java.util.concurrent.Executor;

public abstract class PendingTask {
    public abstract PendingTask addOnCanceledListener(CanceledListener listener);

    public abstract PendingTask addOnCanceledListener(Executor executor, CanceledListener listener);

    public abstract PendingTask addOnFailureListener(FailureListener listener);

    public abstract PendingTask addOnFailureListener(Executor executor, FailureListener listener);

    public abstract PendingTask addOnSuccessListener(SuccessListener listener);

    public abstract PendingTask addOnSuccessListener(Executor executor, SuccessListener listener);

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isCanceled();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /**
     * Completion listeners take a SuccessCallback, the same type CompletionListenerWrapper holds.
     */
    public abstract PendingTask addOnCompleteListener(SuccessCallback successCallback);

    public abstract PendingTask addOnCompleteListener(Executor executor, SuccessCallback successCallback);

    public abstract PendingTask continueWith(TaskContinuation continuation);
}
