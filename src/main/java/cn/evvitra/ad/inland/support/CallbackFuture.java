/*
 * Extends FutureTask with a list of listener and executor pairs that run when the task completes.
 * Until completion, listeners is a stack with the newest node at its head. done() swaps in
 * LISTENER_SENTINEL and walks the old stack, so queued listeners run newest first. Once the
 * sentinel is in place, addListener executes each new listener at once instead of queuing it.
 */
package cn.evvitra.ad.inland.support;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public abstract class CallbackFuture<T> extends FutureTask<T> implements FutureWithListener<T> {

    public static final Runnable NO_OP = () -> {};

    public static final CallbackNode LISTENER_SENTINEL =
            new CallbackNode(NO_OP, DirectExecutor.INSTANCE);

    /**
     * Null before any listener is added, then the head of the stack, then LISTENER_SENTINEL after
     * done(); it is read and written only inside this object's monitor.
     */
    public CallbackNode listeners;

    public CallbackFuture(Runnable runnable, T result) {
        super(runnable, result);
    }

    public CallbackFuture(Callable<T> callable) {
        super(callable);
    }

    public CallbackFuture() {
        super(NO_OP, null);
    }

    @Override
    public final void addListener(Runnable listener, Executor exec) {
        CallbackNode newNode = new CallbackNode(listener, exec);
        // The sentinel check and the push share done()'s monitor, so each listener is either
        // queued and later run by done(), or run here, never both; an Exception from its executor
        // is logged, not rethrown.
        synchronized (this) {
            CallbackNode currentListeners = listeners;
            if (currentListeners != LISTENER_SENTINEL) {
                newNode.next = currentListeners;
                listeners = newNode;
                return;
            }
        }
        try {
            newNode.executor.execute(newNode.runnable);
        } catch (Exception e) {
            Logger6.log(2, "_a1", "failed to execute callback", e);
        }
    }

    /**
     * Runs the queued listeners once the task has completed; listeners added
     * afterwards run directly in {@link #addListener(Runnable,Executor)}.
     */
    @Override
    public void done() {
        CallbackNode currentListeners;
        synchronized (this) {
            currentListeners = listeners;
            listeners = LISTENER_SENTINEL;
        }
        if (currentListeners != LISTENER_SENTINEL) {

            for (CallbackNode node = currentListeners;
                 node != null;
                 node = node.next) {
                try {
                    node.executor.execute(node.runnable);
                } catch (Exception e) {
                    Logger6.log(2, "_a1", "failed to execute callback", e);
                }
            }
        }
    }
}
