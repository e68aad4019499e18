/*
 * Wraps the calling thread in a ThreadEventLoop, so each call binds to its own caller.
 */
package cn.evvitra.ad.inland.support;

public abstract class DispatcherFactory {
    public static final EventLoopHandle createCurrentThreadDispatcher() {
        return new ThreadEventLoop(Thread.currentThread());
    }
}
