/*
 * Function adapter that casts its argument to MemberName and passes it, together with the stored
 * scope, to LazyJavaClassMemberScope.q0. Any other argument type throws ClassCastException.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;

public class MemberScopeMapper implements Function1 {
    public final LazyJavaClassMemberScope scope;

    public MemberScopeMapper(LazyJavaClassMemberScope scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke(Object name) {
        return LazyJavaClassMemberScope.q0(scope, (MemberName) name);
    }
}
