/*
 * Receives each value a flow produces; emit takes a Continuation and returns Object, the compiled
 * shape of a Kotlin suspend function.
 */
package cn.evvitra.ad.inland.support;

import kotlin.coroutines.Continuation;

public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
