package cn.evvitra.ad.inland.support;

public abstract class NoopHelper {
    /**
     * Has no effect, so it can be called any number of times in any order.
     */
    public static void init() {
    }

    public NoopHelper() {
    }
}
