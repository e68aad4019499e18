/*
 * An ExecutorService that can also be closed, and whose submit returns a FutureWithListener.
 */
package cn.evvitra.ad.inland.support;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public interface TaskExecutor extends ExecutorService, AutoCloseable {
    FutureWithListener submit(Callable callable);
}
