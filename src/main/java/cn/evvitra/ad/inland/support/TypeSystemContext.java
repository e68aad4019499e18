/*
 * Declares the operations a type checker needs, expressed entirely over opaque marker types. They
 * cover reading a type's constructor, arguments and parameters; changing and testing nullability;
 * converting between simple, flexible, captured, dynamic and definitely-not-null forms; and asking
 * for supertypes and intersections. Marker9 stands for a type constructor throughout,
 * KotlinTypeRef for a general type, and TypeConstructorNode for the simple form. The interface
 * holds no state and no behavior of its own, so every answer, including what the conversions
 * return for inputs of the wrong form, depends on the implementation passed to the checker.
 */
package cn.evvitra.ad.inland.support;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

public interface TypeSystemContext extends TypeSystemBase {
    /**
     * Indexed access takes a position in the type's argument list. Sibling methods read the same
     * positions from an ArgumentList or a general type, counted by argumentCount and
     * argumentsCount.
     */
    TypeArgument getArgument(TypeConstructorNode type, int index);

    DerivedType asDerivedType(TypeConstructorNode type);

    boolean isClassConstructor(Marker9 constructor);

    boolean isIntersectionConstructor(Marker9 constructor);

    Collection possibleIntegerTypes(TypeConstructorNode type);

    TypeArgument getArgumentAt(ArgumentList arguments, int index);

    boolean isMarkedNullable(KotlinTypeRef type);

    KotlinTypeRef withNullability(KotlinTypeRef type, boolean nullable);

    /**
     * The flexible-bound pair maps a general type to a simple one; its counterpart
     * upperBoundIfFlexible appears further down.
     */
    TypeConstructorNode lowerBoundIfFlexible(KotlinTypeRef type);

    KotlinTypeRef makeDefinitelyNotNull(KotlinTypeRef type);

    /**
     * Methods named as… convert to a narrower marker view of the same type.
     */
    CapturedType asCapturedType(TypeConstructorNode type);

    Marker9 ownerConstructor(TypeParameterNode parameter);

    TypeParameterNode typeParameterOf(Marker9 constructor);

    List upperBounds(TypeParameterNode parameter);

    TypeVariance variance(TypeParameterNode parameter);

    /**
     * Takes both a simple type and the constructor of the wanted supertype, and returns a list of
     * matching supertypes.
     */
    List correspondingSupertypes(TypeConstructorNode type, Marker9 constructor);

    boolean isStubType(TypeConstructorNode type);

    DynamicTypeRef asDynamicType(TypeBounds bounds);

    DerivedType originalType(ExtendedCallback2 callback);

    boolean isLegacyCaptured(CapturedType type);

    boolean isAnyConstructor(Marker9 constructor);

    TypeConstructorNode asSimpleType(KotlinTypeRef type);

    Marker9 typeConstructor(KotlinTypeRef type);

    boolean isNullableType(KotlinTypeRef type);

    ArgumentList asArgumentList(TypeConstructorNode type);

    KotlinTypeRef lowerType(CapturedType type);

    TypeBounds asTypeBounds(KotlinTypeRef type);

    CaptureStatus captureStatus(CapturedType type);

    TypeArgument getArgumentOf(KotlinTypeRef type, int index);

    /**
     * Capturing takes a simple type plus a CaptureStatus from the library's model package and
     * returns a simple type.
     */
    TypeConstructorNode captureFromArguments(TypeConstructorNode type, CaptureStatus status);

    boolean isError(KotlinTypeRef type);

    int parametersCount(Marker9 constructor);

    boolean isProjectionNotNull(CapturedType type);

    boolean isDynamic(KotlinTypeRef type);

    boolean isFlexible(KotlinTypeRef type);

    boolean hasOriginal(DerivedType type);

    TypeVariance getVariance(TypeArgument argument);

    List getArguments(KotlinTypeRef type);

    /**
     * Substitution goes through a TypeSubstitutor marker and returns a general type.
     */
    KotlinTypeRef safeSubstitute(TypeSubstitutor substitutor, KotlinTypeRef type);

    boolean isDenotable(Marker9 constructor);

    boolean isNothing(KotlinTypeRef type);

    List getParameters(Marker9 constructor);

    CapturedConstructor capturedConstructor(CapturedType type);

    TypeArgument projection(CapturedConstructor constructor);

    boolean isStarProjection(TypeArgument argument);

    TypeParameterNode getParameter(Marker9 constructor, int index);

    KotlinTypeRef getType(TypeArgument argument);

    TypeConstructorNode upperBoundIfFlexible(KotlinTypeRef type);

    boolean isSingleClassifierType(TypeConstructorNode type);

    TypeConstructorNode lowerBound(TypeBounds bounds);

    int argumentCount(ArgumentList arguments);

    CapturedType capturedTypeOf(DerivedType type);

    boolean isPrimitiveType(TypeConstructorNode type);

    TypeConstructorNode upperBound(TypeBounds bounds);

    boolean isIntegerLiteralType(TypeConstructorNode type);

    Marker9 constructorOf(TypeConstructorNode type);

    KotlinTypeRef makeNullableAsSpecified(KotlinTypeRef type, boolean nullable);

    boolean isSimpleMarkedNullable(TypeConstructorNode type);

    TypeConstructorNode simpleWithNullability(TypeConstructorNode type, boolean nullable);

    boolean isDefinitelyNotNull(TypeConstructorNode type);

    boolean isFinalClassConstructor(Marker9 constructor);

    boolean isCapturedType(KotlinTypeRef type);

    Collection supertypes(Marker9 constructor);

    boolean isTypeVariableType(KotlinTypeRef type);

    TypeArgument asTypeArgument(KotlinTypeRef type);

    /**
     * The returned policy type comes from the library's TypeCheckerState, which ties this
     * interface to that checker.
     */
    TypeCheckerState.b_2 substitutionSupertypePolicy(TypeConstructorNode type);

    boolean isDefinitelyNotNullType(KotlinTypeRef type);

    boolean isUninferredParameter(KotlinTypeRef type);

    int argumentsCount(KotlinTypeRef type);

    /**
     * Takes a collection of types and returns one general type.
     */
    KotlinTypeRef intersectTypes(Collection types);

    ExtendedCallback2 asExtendedCallback(TypeConstructorNode type);

    boolean isIntegerLiteralConstructor(Marker9 constructor);

    boolean hasFlexibleNullability(KotlinTypeRef type);

    boolean hasRecursiveBounds(TypeParameterNode parameter, Marker9 constructor);

    boolean isStub(KotlinTypeRef type);

    boolean isNullableAny(KotlinTypeRef type);

    boolean isNothingConstructor(Marker9 constructor);

    /**
     * Constructor equality is a separate query, so callers compare constructors through it rather
     * than with equals.
     */
    boolean areEqualConstructors(Marker9 first, Marker9 second);
}
