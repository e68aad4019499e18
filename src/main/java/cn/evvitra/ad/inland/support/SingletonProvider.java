/*
 * Wraps a ValueProvider so that the first result of its get is cached and later calls skip the
 * delegate, using double-checked locking on the volatile value field.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class SingletonProvider implements ValueProvider {
    public static final Object UNINITIALIZED = new Object();
    public volatile ValueProvider provider;
    /**
     * A unique sentinel marks the not-yet-computed state, so a delegate returning null still has
     * null cached.
     */
    public volatile Object value = UNINITIALIZED;

    /**
     * An existing SingletonProvider is returned as is, so repeated calls never stack wrappers.
     */
    public static ValueProvider of(ValueProvider delegate) {
        Intrinsics.checkNotNull(delegate);
        return delegate instanceof SingletonProvider
                ? delegate
                : new SingletonProvider(delegate);
    }

    public SingletonProvider(ValueProvider delegate) {
        this.provider = delegate;
    }

    @Override
    public Object get() {
        Object localInstance = this.value;
        if (localInstance == UNINITIALIZED) {
            synchronized (this) {
                localInstance = this.value;
                if (localInstance == UNINITIALIZED) {
                    localInstance = provider.get();
                    // If provider.get re-entered get on this thread (the monitor is reentrant),
                    // that inner call already stored a value; reentrantCheck keeps it if identical
                    // and throws if it differs.
                    this.value = reentrantCheck(this.value, localInstance);
                    // A delegate that throws leaves both fields unchanged, so the next get tries
                    // again.
                    this.provider = null;
                }
            }
        }
        return localInstance;
    }

    public static Object reentrantCheck(Object currentInstance, Object newInstance) {
        if (currentInstance == UNINITIALIZED) {
            return newInstance;
        } else if (currentInstance == newInstance) {
            return newInstance;
        } else {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + currentInstance
                            + " & "
                            + newInstance
                            + ". This is likely due to a circular dependency.");
        }
    }
}
