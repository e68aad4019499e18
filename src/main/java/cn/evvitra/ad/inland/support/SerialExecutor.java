/*
 * Starts submitted commands one at a time, each on the executor passed with it, using a
 * lock-guarded running flag and a FIFO queue of pending tasks. execute dispatches at once when
 * idle and otherwise queues the task. onTaskFinished and scheduleNext pull the next queued task,
 * or clear the flag when the queue is empty. Each command is wrapped in a SerialTaskRunnable that
 * is given this instance.
 */
package cn.evvitra.ad.inland.support;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Serializes execution of tasks on arbitrary {@link Executor}s.
 * This class does not create any threads.
 */
public class SerialExecutor {
    public boolean running;
    public final Object lock = new Object();
    public final Queue queue = new ArrayDeque<>();
    public final AtomicReference runningRef = new AtomicReference<>();

    public static AtomicReference getRunningRef(SerialExecutor executor) {
        return executor.runningRef;
    }

    public static void onTaskFinished(SerialExecutor executor) {
        executor.scheduleNext();
    }

    public void execute(Executor runningExecutor, Runnable command) {
        synchronized (lock) {
            // Only a caller that finds the flag clear sets it and dispatches; others enqueue and
            // return, so commands start in submission order.
            if (running) {
                queue.add(new QueuedTask(runningExecutor, command, null));
                return;
            }
            running = true;
        }
        // Dispatch happens outside the lock, so an executor that runs the wrapper inline does not
        // hold the lock while the command runs.
        runNext(runningExecutor, command);
    }

    public final void scheduleNext() {
        QueuedTask next;
        synchronized (lock) {
            if (queue.isEmpty()) {
                // Clearing the flag under the lock only when the queue is empty ensures a
                // concurrent execute either queues behind a live chain or starts a new one, never
                // both.
                running = false;
                return;
            }
            next = (QueuedTask) queue.remove();
        }
        runNext(next.executor, next.runnable);
    }

    public final void runNext(Executor runningExecutor, Runnable command) {
        SerialTaskRunnable wrapper = new SerialTaskRunnable(this, command);
        try {
            // If the executor rejects the wrapper, that command is dropped and the next queued
            // task is tried, so the running flag is not left set with nothing scheduled.
            runningExecutor.execute(wrapper);
        } catch (RejectedExecutionException e) {
            // rejection path, just defer to next job
            scheduleNext();
        }
    }
}
