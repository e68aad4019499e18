/*
 * Decides whether two Kotlin type references are structurally equal, using a TypeSystemContext to
 * inspect them. areEqualTypes checks its arguments for null and hands off to
 * areEqualTypesRecursive. That method tries identity first, then compares type constructor nodes,
 * and falls back to comparing bounds. areStructurallyEqual compares argument count, kind, flags
 * and constructors. It then walks the arguments pairwise and recurses into their types, so nested
 * generic arguments are compared at every depth.
 */
package cn.evvitra.ad.inland.support;

public final class TypeEqualityChecker {
    public static final TypeEqualityChecker INSTANCE = new TypeEqualityChecker();

    public final boolean areEqualTypes(TypeSystemContext typeSystemContext, KotlinTypeRef kotlinTypeRef, KotlinTypeRef kotlinTypeRef2) {
        ResultCallback.checkNotNullParameter(typeSystemContext, "context");
        ResultCallback.checkNotNullParameter(kotlinTypeRef, "a");
        ResultCallback.checkNotNullParameter(kotlinTypeRef2, "b");
        return areEqualTypesRecursive(typeSystemContext, kotlinTypeRef, kotlinTypeRef2);
    }

    public final boolean areEqualTypesRecursive(TypeSystemContext typeSystemContext, KotlinTypeRef kotlinTypeRef, KotlinTypeRef kotlinTypeRef2) {
        // Reference identity ends the check early, for example when the same instance is passed as
        // both sides.
        if (kotlinTypeRef == kotlinTypeRef2) {
            return true;
        }
        TypeConstructorNode typeConstructor = typeSystemContext.toTypeConstructor(kotlinTypeRef);
        TypeConstructorNode typeConstructor2 = typeSystemContext.toTypeConstructor(kotlinTypeRef2);
        if (typeConstructor != null && typeConstructor2 != null) {
            // The constructor comparison is used only when both sides convert to a constructor
            // node; if either side does not, the bounds are compared instead.
            return areStructurallyEqual(typeSystemContext, typeConstructor, typeConstructor2);
        }
        // Otherwise compare both bounds of the two types
        TypeBounds typeBounds = typeSystemContext.asTypeBounds(kotlinTypeRef);
        TypeBounds typeBounds2 = typeSystemContext.asTypeBounds(kotlinTypeRef2);
        // If either side has no bounds the result is false; && stops at the first bound that
        // differs, checking lower bounds before upper bounds.
        return typeBounds != null && typeBounds2 != null && areStructurallyEqual(typeSystemContext, typeSystemContext.getLowerBound(typeBounds), typeSystemContext.getLowerBound(typeBounds2)) && areStructurallyEqual(typeSystemContext, typeSystemContext.getUpperBound(typeBounds), typeSystemContext.getUpperBound(typeBounds2));
    }

    public final boolean areStructurallyEqual(TypeSystemContext typeSystemContext, TypeConstructorNode typeConstructorNode, TypeConstructorNode typeConstructorNode2) {
        // The cheap checks come first: a different argument count, kind, flags or constructor ends
        // the comparison before any argument is visited.
        if (typeSystemContext.getArgumentCount(typeConstructorNode) != typeSystemContext.getArgumentCount(typeConstructorNode2) || typeSystemContext.getTypeKind(typeConstructorNode) != typeSystemContext.getTypeKind(typeConstructorNode2) || typeSystemContext.getFlags(typeConstructorNode) != typeSystemContext.getFlags(typeConstructorNode2) || !typeSystemContext.areEqualTypeNodes(typeSystemContext.getTypeConstructor(typeConstructorNode), typeSystemContext.getTypeConstructor(typeConstructorNode2))) {
            return false;
        }
        // When the constructors are identical, the arguments are not compared at all.
        if (typeSystemContext.areIdenticalConstructors(typeConstructorNode, typeConstructorNode2)) {
            return true;
        }
        int argumentCount = typeSystemContext.getArgumentCount(typeConstructorNode);
        for (int i = 0; i < argumentCount; i++) {
            TypeArgument argument = typeSystemContext.getArgument(typeConstructorNode, i);
            TypeArgument argument2 = typeSystemContext.getArgument(typeConstructorNode2, i);
            // A star projection matches only another star projection; e.g. List<*> against
            // List<String> fails here.
            if (typeSystemContext.isStarProjection(argument) != typeSystemContext.isStarProjection(argument2)) {
                return false;
            }
            // A pair of star projections is accepted as equal; any other pair also needs equal
            // variance and equal argument types.
            if (!typeSystemContext.isStarProjection(argument)) {
                if (typeSystemContext.getVariance(argument) != typeSystemContext.getVariance(argument2)) {
                    return false;
                }
                KotlinTypeRef type = typeSystemContext.getType(argument);
                // A non-star argument must yield a type; checkNotNull throws if getType returns
                // null.
                ResultCallback.checkNotNull(type);
                KotlinTypeRef type2 = typeSystemContext.getType(argument2);
                ResultCallback.checkNotNull(type2);
                // Recursion handles nested arguments; e.g. Map<String, List<Int>> compares
                // List<Int> through a further call that walks Int.
                if (!areEqualTypesRecursive(typeSystemContext, type, type2)) {
                    return false;
                }
            }
        }
        return true;
    }
}
