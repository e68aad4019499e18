/*
 * Compare-and-swap on an object field that retries only while the field still holds the expected
 * reference. It returns true once the swap succeeds.
 */
package cn.evvitra.ad.inland.support;

import sun.misc.Unsafe;

public abstract class UnsafeHelper {
        public static boolean compareAndSwapWithRetry(Unsafe unsafe, Object target, long offset, Object expected, Object update) {
            while (!unsafe.compareAndSwapObject(target, offset, expected, update)) {
                // A swap that failed while the field still equals expected is retried; a different
                // value means another writer got there first, so the method gives up and returns
                // false.
                if (unsafe.getObject(target, offset) != expected) {
                    return false;
                }
            }
            return true;
        }
    }
