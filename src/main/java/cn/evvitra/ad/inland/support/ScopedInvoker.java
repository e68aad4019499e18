/*
 * Function1 adapter that casts its argument to MemberScope2 and returns ScopeUtils.apply with the
 * held DeclarationName.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class ScopedInvoker implements Function1 {
    public final DeclarationName scope;

    public ScopedInvoker(DeclarationName scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke(Object obj) {
        return ScopeUtils.apply(this.scope, (MemberScope2) obj);
    }
}
