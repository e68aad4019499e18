/*
 * Extends TypeOwner, narrows getType to return a KotlinTypeRef for a type argument, and adds an
 * isEnabled flag.
 */
package cn.evvitra.ad.inland.support;

public interface TypeProvider extends TypeOwner {
    @Override
    KotlinTypeRef getType(TypeArgument typeArgument);

    boolean isEnabled();
}
