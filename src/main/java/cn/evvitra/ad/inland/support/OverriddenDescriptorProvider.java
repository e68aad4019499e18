/*
 * Acts as the neighbor function of a graph traversal: each node is cast to a callable member
 * descriptor, and its neighbors come from a descriptor utility call given the stored flag.
 */
package cn.evvitra.ad.inland.support;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public class OverriddenDescriptorProvider implements GraphTraversal.Neighbors {
    public final boolean useOriginal;

    public OverriddenDescriptorProvider(boolean useOriginal) {
        this.useOriginal = useOriginal;
    }

    @Override
    public Iterable getOverriddenMembers(Object current) {
        // A node that is not a CallableMemberDescriptor fails here with ClassCastException.
        return DescriptorUtilsKt.d(this.useOriginal, (CallableMemberDescriptor) current);
    }
}
