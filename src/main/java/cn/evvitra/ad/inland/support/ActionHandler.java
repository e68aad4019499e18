/*
 * Abstract contract with a reset hook and two status queries, enabled and ready.
 */
package cn.evvitra.ad.inland.support;

public abstract class ActionHandler {
    public abstract void reset();

    public abstract boolean isEnabled();

    public abstract boolean isReady();
}
