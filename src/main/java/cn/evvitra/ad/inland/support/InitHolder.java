/*
 * Abstract holder whose static init method is empty and has no effect.
 */
package cn.evvitra.ad.inland.support;

public abstract class InitHolder {
    public static void init() {
    }
}
