/*
 * Declares a read-only view of a Kotlin class descriptor built on Kotlin reflection's internal
 * types. It covers the class's kind, modality, visibility and flags such as data, inline, fun,
 * expect and actual, along with the scopes, constructors, type parameters and companion object
 * that describe its members. It holds no logic of its own, so implementations supply every answer.
 */
package cn.evvitra.ad.inland.support;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

public interface ClassDescriptor extends DeclarationDescriptor, ContainerDescriptor {
    MemberScope getStaticScope();

    boolean isData();

    MemberScope getUnsubstitutedMemberScope();

    ReceiverParameterDescriptor getThisAsReceiverParameter();

    ClassDescriptor getOriginal();

    @Override
    OwnerDescriptor getContainingDeclaration();

    SimpleType getDefaultType();

    ClassKind getKind();

    @Override
    DescriptorVisibility getVisibility();

    List getContextReceivers();

    boolean isInline();

    boolean isExpect();

    boolean isActual();

    Collection getConstructors();

    @Override
    Modality getModality();

    MemberScope getInnerClassesScope();

    @Override
    TypeConstructor getTypeConstructor();

    ClassDescriptor getCompanionObjectDescriptor();

    @Override
    List getDeclaredTypeParameters();

    boolean isFun();

    kotlin.reflect.jvm.internal.impl.descriptors.b_2 getValueClassRepresentation();

    MemberScope getMemberScope(KotlinTypeRefiner typeRefiner);
}
