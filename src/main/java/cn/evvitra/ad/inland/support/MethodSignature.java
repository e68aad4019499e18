/*
 * Value object pairing a method name with its descriptor, with equality, hashing and toString all
 * derived from both strings.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * 方法签名实现（名称加描述符）。
 */
public final class MethodSignature extends SignatureBase {
    public final String name;
    public final String descriptor;

    /**
     * Both strings are required non-null; hashCode depends on this, since it calls hashCode on
     * them without a null check.
     */
    public MethodSignature(String name, String descriptor) {
        super(null);
        Intrinsics.checkNotNull(name, "name");
        Intrinsics.checkNotNull(descriptor, "descriptor");
        this.name = name;
        this.descriptor = descriptor;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Concatenates the parts with no separator: name "foo" and descriptor "(I)V" give
        // "foo(I)V".
        return getName() + getDescriptor();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof MethodSignature))
            return false;
        MethodSignature that = (MethodSignature) other;
        if (!Intrinsics.areEqual(name, that.name))
            return false;
        if (!Intrinsics.areEqual(descriptor, that.descriptor))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as 31 × name hash + descriptor hash. Equal signatures always get
        // equal hashes, and swapping name and descriptor usually changes the result.
        return name.hashCode() * 31 + descriptor.hashCode();
    }
}
