/*
 * Implements a53 with an emit that never returns: every call rethrows the Throwable given to the
 * constructor, discarding the emitted value.
 */
package cn.evvitra.ad.inland.support;

import cn.evvitra.ad.inland.support.a53;

import kotlin.coroutines.Continuation;

public final class ErrorFlowCollector implements a53 {
    public final Throwable error;

    public ErrorFlowCollector(Throwable error) {
        this.error = error;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // The helper always throws, so this throw is never reached; it only lets emit compile
        // without returning a value.
        throw reThrowUnchecked(this.error);
    }

    // Rethrows the stored error as is, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException reThrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
