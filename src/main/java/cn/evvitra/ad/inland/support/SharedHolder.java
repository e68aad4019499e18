/*
 * Creates one NoOp when the class initializes, after reading HolderMode.DEFAULT, and getShared
 * always returns that same instance.
 */
package cn.evvitra.ad.inland.support;

/**
 * 持有一个共享的 NoOp 实例
 *
 */
public abstract class SharedHolder {
    public static final NoOp SHARED;

    static {
        // 读取 HolderMode.DEFAULT，使其类先完成初始化
        HolderMode mode = HolderMode.DEFAULT;
        SHARED = new NoOp();
    }

    public static NoOp getShared() {
        return SHARED;
    }

}
