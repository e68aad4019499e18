/*
 * Runnable base that holds a long handle and an ownership flag; the no-argument constructor sets
 * them to zero and false.
 */
package cn.evvitra.ad.inland.support;

public abstract class NativeRunnable implements Runnable {
  public long nativeHandle;
  public boolean ownsHandle;

  public NativeRunnable(long nativeHandle, boolean ownsHandle) {
    this.nativeHandle = nativeHandle;
    this.ownsHandle = ownsHandle;
  }

  public NativeRunnable() {
    this(0L, false);
  }
}
