package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (CombinedHandler): the first commit names it but has no file for it.
 */
public interface CanceledCallback {
}
