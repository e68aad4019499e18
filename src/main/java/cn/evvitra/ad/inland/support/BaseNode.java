package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (MarkerInterface2): the first commit names it but has no file for it.
 */
public interface BaseNode {
}
