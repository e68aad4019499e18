/*
 * Interface for a property declaration that is both a callable member and a variable with
 * accessors, exposing its getter, setter, backing and delegate fields, and narrowing getType,
 * getOriginal and substitute to property-specific return types.
 */
package cn.evvitra.ad.inland.support;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface PropertyDescriptor extends CallableMemberDescriptor, VariableWithAccessors {
    @Override
    TypeDescriptor getType();

    PropertyGetterDescriptor getGetter();

    PropertySetterDescriptor getSetter();

    PropertyFieldDescriptor getBackingField();

    PropertyFieldDescriptor getDelegateField();

    @Override
    Collection e();

    PropertyDescriptor getOriginal();

    PropertyDescriptor substitute(TypeSubstitutor substitutor);

    List getValueParameters();
}
