package cn.evvitra.ad.inland.support;

public final class SystemNanoClock extends Clock {
  public static final SystemNanoClock INSTANCE = new SystemNanoClock();

  @Override
  public long read() {
    return System.nanoTime();
  }

}
