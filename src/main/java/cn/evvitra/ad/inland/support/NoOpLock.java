/*
 * Shared lock whose lock and unlock do nothing, so it gives no mutual exclusion.
 */
package cn.evvitra.ad.inland.support;

public final class NoOpLock implements kotlin.reflect.jvm.internal.impl.storage.a_2 {
    public static final NoOpLock INSTANCE = new NoOpLock();

    @Override
    public void lock() { }

    @Override
    public void unlock() { }
}
