package cn.evvitra.ad.inland.support;

import java.util.concurrent.Executor;

/** Written from its caller (SerialExecutor): a task waiting in the serial queue, with the executor it is to run on. */
public final class QueuedTask {
    public final Executor executor;
    public final Runnable runnable;
    public final Object tag;

    public QueuedTask(Executor executor, Runnable runnable, Object tag) {
        this.executor = executor;
        this.runnable = runnable;
        this.tag = tag;
    }
}
