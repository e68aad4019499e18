/*
 * One-argument function that passes the captured scope handle and its argument to
 * ScopeFunctions.apply and returns the result.
 */
package cn.evvitra.ad.inland.support;

public class ScopedFunction implements kotlin.jvm.functions.Function1 {
    public final ScopeHandle scope;

    public ScopedFunction(ScopeHandle scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke(Object p1) {
        return ScopeFunctions.apply(scope, p1);
    }
}
