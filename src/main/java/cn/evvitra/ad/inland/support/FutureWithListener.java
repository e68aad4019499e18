/*
 * Extends Future with addListener, taking a runnable and the executor to use for it.
 */
package cn.evvitra.ad.inland.support;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface FutureWithListener extends Future {
    void addListener(Runnable runnable, Executor executor);
}
