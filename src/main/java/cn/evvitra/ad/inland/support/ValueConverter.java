package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (the files that name it): the first commit names it but has no file for it.
 */
public interface ValueConverter {
}
