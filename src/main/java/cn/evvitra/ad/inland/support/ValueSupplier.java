/*
 * Single-method interface that returns an untyped value on each get() call.
 */
package cn.evvitra.ad.inland.support;

public interface ValueSupplier {
    Object get();
}
