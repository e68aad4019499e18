/*
 * Event loop base that wakes its executor thread from other threads with LockSupport.unpark, and
 * hands any delayed task it reschedules to FallbackExecutor.
 */
package cn.evvitra.ad.inland.support;

import java.util.concurrent.locks.LockSupport;

public abstract class ThreadWakeupLoop extends EventLoopCore {
  public abstract Thread getExecutorThread();

  public void reschedule(long j, DelayedEventLoop.DelayedTask task) {
    FallbackExecutor.INSTANCE.schedule(j, task);
  }

  public final void unparkThread() {
    Thread executorThread = getExecutorThread();
    // Unpark is skipped when the caller already is the executor thread, since that thread is
    // running at that moment.
    if (Thread.currentThread() != executorThread) {
      ThreadHooks.onUnpark();
      LockSupport.unpark(executorThread);
    }
  }
}
