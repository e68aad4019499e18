package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (SamWithReceiverResolvers): the first commit names it but has no file for it.
 */
public interface SamResolver {
}
