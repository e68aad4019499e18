package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (DelegatingType, ScopeProvider, TypeErasureAttributes): the first commit names it but has no file for it.
 */
public interface TypeParameters {
}
