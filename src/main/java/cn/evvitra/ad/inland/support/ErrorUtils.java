/*
 * Static helper that returns the Throwable held by a ThrowableHolder through getThrowable.
 */
package cn.evvitra.ad.inland.support;

public abstract class ErrorUtils {
    public static Throwable unwrapThrowable(ThrowableHolder wrapper) {
        return wrapper.getThrowable();
    }
}
