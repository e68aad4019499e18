/*
 * Scheduled task run on the given executor; each onTimer callback passes its owner to
 * TimerHost.handleTimer.
 */
package cn.evvitra.ad.inland.support;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledTimerTask extends ScheduledTask
{
  public final TimerHost owner;

  public ScheduledTimerTask(final TimerHost owner,
                            final ScheduledExecutorService executorService)
  {
    super(executorService);
    this.owner = owner;
  }

  @Override
  public final void onTimer()
  {
    TimerHost.handleTimer(owner);
  }
}
