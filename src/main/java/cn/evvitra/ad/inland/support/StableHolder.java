/*
 * Abstract holder with only the constant $stable, fixed at 8.
 */
package cn.evvitra.ad.inland.support;

public abstract class StableHolder {
    public static final int $stable = 8;
}
