/*
 * Holds a single static initialize method whose empty body makes calling it a no-op.
 */
package cn.evvitra.ad.inland.support;

public abstract class ChannelInitializer {

    /** Does nothing. */
    public static void initialize() {
    }
}
