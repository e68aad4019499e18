/*
 * Final class with an empty body; it cannot be subclassed and holds no state.
 */
package cn.evvitra.ad.inland.support;

public final class EmptyHolder2 {
}
