package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (BaseAdWrapper): the first commit names it but has no file for it.
 */
public abstract class AdWrapperCore {
}
