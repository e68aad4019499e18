package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (ConfigResolver): the first commit names it but has no file for it.
 */
public interface ConfigData {
}
