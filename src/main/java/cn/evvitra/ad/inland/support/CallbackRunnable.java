/*
 * Passes a pending task's result to a wrapper's listener. The listener is read and called while
 * holding the wrapper's lock, and when the listener is null the result is dropped.
 */
package cn.evvitra.ad.inland.support;

public final class CallbackRunnable implements Runnable {
    public final CompletionListenerWrapper owner;
    public final PendingTask result;

    public CallbackRunnable(CompletionListenerWrapper completionListenerWrapper, PendingTask task) {
        this.owner = completionListenerWrapper;
        this.result = task;
    }

    @Override
    public final void run() {
        synchronized (CompletionListenerWrapper.getLock(this.owner)) {
            CompletionListenerWrapper wrapper = this.owner;
            // The listener is read twice, and both reads happen under the same lock.
            if (CompletionListenerWrapper.getListener(wrapper) != null) {
                CompletionListenerWrapper.getListener(wrapper).onSuccess(this.result.getResult());
            }
        }
    }
}
