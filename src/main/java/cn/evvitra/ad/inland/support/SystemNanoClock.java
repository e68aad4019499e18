/*
 * Guava Ticker backed by System.nanoTime(), so its readings suit elapsed-time differences, not
 * wall-clock time.
 */
package cn.evvitra.ad.inland.support;

import com.google.common.base.Ticker;

public final class SystemNanoClock extends Ticker {
  public static final SystemNanoClock INSTANCE = new SystemNanoClock();

  @Override
  public long read() {
    return System.nanoTime();
  }

}
