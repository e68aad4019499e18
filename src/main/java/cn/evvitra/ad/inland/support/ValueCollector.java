package cn.evvitra.ad.inland.support;

import kotlin.coroutines.Continuation;

/**
 * Written from its callers (NoOpCollector): the first commit names it but has no file for it.
 */
public interface ValueCollector {
    Object emit(Object obj, Continuation continuation);
}
