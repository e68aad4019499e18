/*
 * Declares an awaitable result with await, a select clause for awaiting, and getValue, on top of
 * kotlinx.coroutines.g.
 */
package cn.evvitra.ad.inland.support;

import kotlinx.coroutines.selects.SelectClause;

import kotlin.coroutines.Continuation;

public interface DeferredResult extends kotlinx.coroutines.g {
    SelectClause getOnAwait();

    Object await(Continuation continuation);

    Object getValue();
}
