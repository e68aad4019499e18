/*
 * Callback bound to one InferenceRequest: each invoke casts its argument to ResponseEvent and
 * returns InferenceRequest.onResponse(request, event).
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class TargetInvoker implements Function1 {
    public final InferenceRequest request;

    public TargetInvoker(InferenceRequest request) {
        this.request = request;
    }

    @Override
    public Object invoke(Object obj) {
        return InferenceRequest.onResponse(request, (ResponseEvent) obj);
    }
}
