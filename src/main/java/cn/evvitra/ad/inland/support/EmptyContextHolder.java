/*
 * A shared ContextOwner singleton whose getCoroutineContext always returns the empty coroutine
 * context.
 */
package cn.evvitra.ad.inland.support;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.jetbrains.annotations.NotNull;

public final class EmptyContextHolder implements ContextOwner {
    public static final EmptyContextHolder instance = new EmptyContextHolder();

    @NotNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
