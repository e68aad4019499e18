/*
 * A Function0 that keeps one LazyJavaClassMemberScope and, on each invoke, returns the result of
 * the static LazyJavaClassMemberScope.j0 applied to it.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;

public class ClassMemberScopeProvider implements Function0 {
    public final LazyJavaClassMemberScope scope;

    public ClassMemberScopeProvider(LazyJavaClassMemberScope scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        return LazyJavaClassMemberScope.j0(scope);
    }
}
