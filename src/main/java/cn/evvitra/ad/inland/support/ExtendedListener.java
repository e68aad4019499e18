/*
 * Listener type that adds no methods beyond those of BaseListener.
 */
package cn.evvitra.ad.inland.support;

public interface ExtendedListener extends BaseListener {
}
