/*
 * Adapts an InvokeHandler to a Kotlin Function1 by casting each argument to InvokeResult and
 * returning what InvokeHandler.dispatch gives for the stored handler.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class ResultInvokeFunction implements Function1 {
    public final InvokeHandler handler;

    public ResultInvokeFunction(InvokeHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object invoke(Object obj) {
        return InvokeHandler.dispatch(handler, (InvokeResult) obj);
    }
}
