package cn.evvitra.ad.inland.support;

public abstract class NativeRunnable implements Runnable {
  public long nativeHandle;
  public boolean ownsHandle;

  public NativeRunnable(long j, boolean z) {
    this.nativeHandle = j;
    this.ownsHandle = z;
  }

  /**
   * Defaults to a zero handle that this runnable does not own.
   */
  public NativeRunnable() {
    this(0L, false);
  }
}
