/*
 * Runs tasks on one shared thread pool plus a separate scheduled executor, reached through a
 * lazily created singleton. Tasks the pool rejects go into an unbounded side queue. A never-ending
 * loop submitted to the pool takes from that queue and resubmits each task, so overflow waits
 * instead of being dropped. That loop occupies one core thread for the pool's whole life.
 */
package cn.evvitra.ad.inland.support;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * For example, 4 processors give a maximum of 9 threads.
     */
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * The queue is unbounded, so put never waits for capacity.
     */
    public final LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    // Takes queued (e.g. rejected) tasks and resubmits them to the pool.
    public Runnable workerLoop = new Runnable() {
        public Runnable task = null;

        @Override
        public void run() {
            // The loop never exits; an interrupt is printed and the loop continues with task
            // cleared.
            while (true) {
                try {
                    // Clearing task first keeps a failed take from resubmitting the previous task.
                    task = null;
                    task = taskQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (task != null) {
                    // If the pool is still saturated, rejection sends the task back into taskQueue
                    // through onRejected.
                    threadPool.execute(task);
                }
            }
        }
    };
    public final ThreadPoolExecutor threadPool;
    public final ScheduledExecutorService scheduledExecutor;

    public ThreadPoolManager() {
        scheduledExecutor = Executors.newScheduledThreadPool(CPU_COUNT);
        // Threads beyond CPU_COUNT start only once the 128-slot queue is full, and those extra
        // threads end after 60 idle seconds.
        threadPool = new ThreadPoolExecutor(CPU_COUNT, MAX_POOL_SIZE, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128), this::onRejected);
        // Submitted once the pool exists; it permanently holds one pool thread.
        threadPool.execute(workerLoop);
    }

    public void schedule(Runnable runnable, long delay, TimeUnit unit) {
        scheduledExecutor.schedule(runnable, delay, unit);
    }

    /**
     * Rejection handler for the pool: rejected tasks are queued for the worker loop rather than
     * thrown.
     */
    public final void onRejected(Runnable task, ThreadPoolExecutor executor) {
        enqueue(task);
    }

    /**
     * A null runnable is ignored, and exceptions from execute are printed rather than propagated.
     */
    public void execute2(Runnable runnable) {
        if (runnable != null) {
            try {
                threadPool.execute(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loading this class on the first getInstance call creates the single instance exactly once.
     */
    public abstract static class Holder {
        public static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

        public static ThreadPoolManager instance() {
            return INSTANCE;
        }
    }

    public static ThreadPoolManager getInstance() {
        return Holder.instance();
    }

    /**
     * Removes a task still waiting in either the pool's queue or the overflow queue. Tasks that
     * are already running are unaffected.
     */
    public void remove(Runnable runnable) {
        if (runnable != null) {
            try {
                threadPool.remove(runnable);
                taskQueue.remove(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null runnable is ignored, and a failed put is printed rather than propagated.
     */
    public final void enqueue(Runnable runnable) {
        if (runnable != null) {
            try {
                taskQueue.put(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
