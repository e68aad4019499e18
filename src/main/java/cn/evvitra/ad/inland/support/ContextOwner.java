package cn.evvitra.ad.inland.support;

import kotlin.coroutines.CoroutineContext;

/**
 * Written from its callers (EmptyContextHolder): the first commit names it but has no file for it.
 */
public interface ContextOwner {
    CoroutineContext getCoroutineContext();
}
