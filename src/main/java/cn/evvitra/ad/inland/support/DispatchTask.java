/*
 * Captures a scheduler, target, mode and block so a dispatch can be deferred as a plain Runnable;
 * running it passes all four to the scheduler's static dispatch routine.
 */
package cn.evvitra.ad.inland.support;

public final class DispatchTask implements Runnable {
  public final DispatchScheduler scheduler;

  public final DispatchTarget target;

  public final int mode;

  public final Runnable block;

  public DispatchTask(DispatchScheduler scheduler, DispatchTarget target, int mode, Runnable block) {
    this.scheduler = scheduler;
    this.target = target;
    this.mode = mode;
    this.block = block;
  }

  /**
   * Same as the constructor, typed as a plain Runnable.
   */
  public static Runnable create(DispatchScheduler scheduler, DispatchTarget target, int mode, Runnable block) {
    return new DispatchTask(scheduler, target, mode, block);
  }

  @Override
  public void run() {
    DispatchScheduler.runDispatched(this.scheduler, this.target, this.mode, this.block);
  }
}
