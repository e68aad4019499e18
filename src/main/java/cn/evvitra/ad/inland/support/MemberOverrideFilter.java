/*
 * Binds a fixed owner into a one-argument Kotlin function. Each call passes the owner and the cast
 * argument to the static i method and returns that method's result unchanged.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public class MemberOverrideFilter implements Function1 {
    public final kotlin.reflect.jvm.internal.impl.descriptors.g owner;

    public MemberOverrideFilter(kotlin.reflect.jvm.internal.impl.descriptors.g owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a CallableMemberDescriptor throws ClassCastException before the
        // call is made.
        return kotlin.reflect.jvm.internal.impl.load.java.a_2.i(this.owner, (CallableMemberDescriptor) obj);
    }
}
