/*
 * Retries a field compare-and-set while the field still holds expect (compared by reference), and
 * returns false once it holds something else.
 */
package cn.evvitra.ad.inland.support;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class AtomicFieldUtil {
    public static boolean compareAndSetOrRetry(AtomicReferenceFieldUpdater updater, Object ref, Object expect, Object update) {
        while (!updater.compareAndSet(ref, expect, update)) {
            if (updater.get(ref) != expect) {
                return false;
            }
        }
        return true;
    }
}
