/*
 * Creates a DelegateLastClassLoader, which searches the given dex path before the parent loader,
 * with platform classes still resolved first.
 */
package cn.evvitra.ad.inland.support;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderFactory {
    public static DelegateLastClassLoader createDelegateLastLoader(String dexPath, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }
}
