package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (Transformer, TypeEqualityChecker, TypeProvider, TypeSystemContext): the first commit names it but has no file for it.
 */
public interface KotlinTypeRef {
}
