/*
 * Runs a block while holding this runner's lock and returns the block's result, so blocks run
 * through the same runner never overlap.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

/**
 * 同步运行
 *
 */
public final class SyncRunner {

    public final Object lock = new Object();

    public final Object runSynchronized(Function0 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        synchronized (lock) {
            // An exception from the block still releases the lock and propagates to the caller.
            return block.invoke();
        }
    }
}
