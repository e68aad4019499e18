/*
 * Single-method supplier whose get returns an untyped Object.
 */
package cn.evvitra.ad.inland.support;

public interface ValueProvider {
    Object get();
}
