/*
 * Models a type as a constructor, argument projections and a nullability flag, and derives
 * equality and hashing from them. Equality needs matching nullability and then defers to the
 * default type-equality checker on both unwrapped values. Hashing mixes constructor, arguments and
 * nullability, and caches the result on first use.
 */
package cn.evvitra.ad.inland.support

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

abstract class AbstractKotlinType : TypeAnnotated , KotlinTypeRef{

    abstract val constructor: TypeConstructor

    abstract val arguments: List<TypeProjection2>

    abstract val isMarkedNullable: Boolean

    abstract fun getDescriptor(): TypeAttributes2

    abstract fun refine(kotlinTypeRefiner: KotlinTypeRefiner): AbstractKotlinType

    abstract val unwrapped: ResponseEvent

    abstract val builtIns: MemberScope2

    // 0 means the hash code has not been computed yet
    private var hashCache = 0

    override val annotations: Annotations2
        get() {
        return getDescriptor().toAnnotations()
    }

    fun computeHashCode(): Int {
        // Error types fall back to identity hashing, so two distinct error instances normally hash
        // differently.
        return if (TypeChecks.isError(this)) {
            super.hashCode()
        } else {
            var result = constructor.hashCode()
            result = result * 31 + arguments.hashCode()
            result * 31 + if (isMarkedNullable) 1 else 0
        }
    }



    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbstractKotlinType) return false
        return isMarkedNullable == other.isMarkedNullable &&
                TypeEqualityChecker2.Default.equalTypes(unwrapped, other.unwrapped)
    }

    final override fun hashCode(): Int {
        // A computed hash of exactly 0 looks like "not computed", so such a type recomputes on
        // every call.
        if (hashCache != 0) return hashCache
        hashCache  = computeHashCode()
        return hashCache
    }


}
