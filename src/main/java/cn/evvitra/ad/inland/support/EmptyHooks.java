/*
 * Holds one static method, doNothing, whose body is empty.
 */
package cn.evvitra.ad.inland.support;

public abstract class EmptyHooks {
    public static void doNothing() {
    }
}
