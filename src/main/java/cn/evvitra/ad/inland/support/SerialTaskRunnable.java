package cn.evvitra.ad.inland.support;

/**
 * Written from its caller (SerialExecutor): runs one task, marks the running thread meanwhile, and then lets the
 * executor start the next queued task.
 */
public final class SerialTaskRunnable implements Runnable {
    public final SerialExecutor executor;
    public final Runnable command;

    public SerialTaskRunnable(SerialExecutor executor, Runnable command) {
        this.executor = executor;
        this.command = command;
    }

    @Override
    public void run() {
        SerialExecutor.getRunningRef(executor).set(Thread.currentThread());
        try {
            command.run();
        } finally {
            SerialExecutor.getRunningRef(executor).set(null);
            SerialExecutor.onTaskFinished(executor);
        }
    }
}
