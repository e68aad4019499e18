/*
 * Provides a static init hook whose body does nothing when called.
 */
package cn.evvitra.ad.inland.support;

public abstract class NoOpInitializer {
    public static void init() {
    }
}
