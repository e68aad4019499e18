/*
 * Adds timeout branches to a select: onTimeout registers an OnTimeout clause for the given value
 * with the handler, and onTimeoutDuration first passes its duration through DelayKt.e.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.selects.OnTimeout;

public abstract class SelectTimeouts {
    public static final void onTimeout(SelectScope selectScope, long j, Function1 function1) {
        OnTimeout onTimeout = new OnTimeout(j);
        selectScope.invoke(onTimeout.c(), function1);
    }

    public static final void onTimeoutDuration(SelectScope selectScope, long duration, Function1 function1) {
        onTimeout(selectScope, DelayKt.e(duration), function1);
    }
}
