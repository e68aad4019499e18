package cn.evvitra.ad.inland.support;

/** 时钟抽象。 */
public abstract class Clock {
  /**
   * 返回当前毫秒时间戳。
   *
   * @return 毫秒值
   */
  public abstract long currentMillis();
}
