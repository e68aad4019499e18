/*
 * Single-method callback taking any number of untyped arguments.
 */
package cn.evvitra.ad.inland.support;

public interface VarargsCallback {

    void invoke(Object... options);
}
