/*
 * Single shared collector whose emit discards every value and returns Unit at once, without
 * suspending.
 */
package cn.evvitra.ad.inland.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpCollector implements ValueCollector {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
