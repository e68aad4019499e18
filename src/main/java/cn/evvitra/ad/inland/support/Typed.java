package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (TypedElement, TypedValue2, TypedValue3, ProviderEntry): something that names its
 * type; each narrows getType to its own kind of type.
 */
public interface Typed {
    Object getType();
}
