/*
 * Dispatcher helpers: withName wraps a dispatcher in a named one only when the name is non-null,
 * and parallelism below 1 is rejected.
 */
package cn.evvitra.ad.inland.support;

public abstract class CoroutineUtilsKt {
    public static final TaskDispatcher withName(TaskDispatcher dispatcher, String str) {
        return str != null ? new NamedTaskDispatcher(dispatcher, str) : dispatcher;
    }

    public static final void requirePositiveParallelism(int i) {
        if (i < 1) {
            throw new IllegalArgumentException(("Expected positive parallelism level, but got " + i).toString());
        }
    }
}
