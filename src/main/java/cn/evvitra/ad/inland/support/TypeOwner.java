package cn.evvitra.ad.inland.support;

/**
 * Written from its caller (TypeProvider): something that gives the type for a type argument; its implementers narrow
 * the result.
 */
public interface TypeOwner {
    Object getType(TypeArgument typeArgument);
}
