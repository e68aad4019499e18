/*
 * Lets a job's cancellation interrupt the thread that created this node, using an atomic state
 * machine so the interrupt cannot leak past the guarded work. attachHandle registers the node with
 * a job and checks it is still working. invoke, the registered callback, moves 0 to 2, interrupts
 * the thread, then sets 3. cancelHandle ends the guarded section: it moves 0 to 1 and disposes the
 * registration, or waits out an interrupt in flight and clears the thread's interrupt flag.
 */
package cn.evvitra.ad.inland.support;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.KotlinNothingValueException;

// State: 0 working, 1 finished, 2 interrupting, 3 interrupted.
public final class InterruptibleTask extends CompletionNode {
    /**
     * All state reads and transitions go through this updater so concurrent invoke and
     * cancelHandle calls see one order.
     */
    public static final AtomicIntegerFieldUpdater _state$volatile$FU = AtomicIntegerFieldUpdater.newUpdater(InterruptibleTask.class, "_state$volatile");
    private volatile int _state$volatile;
    public Disposable handle;
    /**
     * Captured at construction, so the node must be created on the thread that is to be
     * interrupted.
     */
    public final Thread thread = Thread.currentThread();

    public static final AtomicIntegerFieldUpdater get_state$volatile$FU() {
        return _state$volatile$FU;
    }

    @Override
    public boolean getOnCancelling() {
        return true;
    }

    @Override
    public void invoke(Throwable th) {
        AtomicIntegerFieldUpdater updater = get_state$volatile$FU();
        int state;
        // Retries the compare-and-set until it wins from 0, or returns once it sees 1, 2 or 3,
        // where interruption is done, under way or no longer wanted.
        do {
            state = updater.get(this);
            if (state != 0) {
                if (state != 1 && state != 2 && state != 3) {
                    invalidState(state);
                    throw new KotlinNothingValueException();
                }
                return;
            }
        } while (!get_state$volatile$FU().compareAndSet(this, state, 2));
        this.thread.interrupt();
        // State 3 is published only after interrupt returns, which releases a cancelHandle
        // spinning on 2.
        get_state$volatile$FU().set(this, 3);
    }

    public final void cancelHandle() {
        AtomicIntegerFieldUpdater updater = get_state$volatile$FU();
        while (true) {
            int state = updater.get(this);
            if (state != 0) {
                if (state != 2) {
                    if (state != 3) {
                        invalidState(state);
                        throw new KotlinNothingValueException();
                    }
                    // Clears the interrupt this node delivered so it does not reach code running
                    // after the guarded section.
                    Thread.interrupted();
                    return;
                }
                // Wait until the pending interrupt has been delivered.
                continue;
            }
            // Winning 0 to 1 shuts out any later invoke, which then sees 1 and returns without
            // interrupting.
            if (get_state$volatile$FU().compareAndSet(this, state, 1)) {
                Disposable disposable = this.handle;
                if (disposable != null) {
                    disposable.dispose();
                }
                return;
            }
        }
    }

    public final Void invalidState(int state) {
        // Always throws; the Void return lets callers follow the call with a throw the compiler
        // accepts.
        throw new IllegalStateException(("Illegal state " + state).toString());
    }

    public final void attachHandle(kotlinx.coroutines.g job) {
        // Registration happens before the state check so a cancellation that arrives during this
        // call is still seen.
        this.handle = JobHelpers.invokeOnCompletion$default(job, false, this, 1, null);
        AtomicIntegerFieldUpdater updater = get_state$volatile$FU();
        int state;
        // A state of 1 here throws, so cancelHandle must not run before attachHandle; 2 or 3 means
        // cancellation already arrived and is left for cancelHandle.
        do {
            state = updater.get(this);
            if (state != 0) {
                if (state != 2 && state != 3) {
                    invalidState(state);
                    throw new KotlinNothingValueException();
                }
                return;
            }
        } while (!get_state$volatile$FU().compareAndSet(this, state, 0));
    }
}
