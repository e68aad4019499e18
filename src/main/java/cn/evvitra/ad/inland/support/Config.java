package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (ConfigBuilder): the first commit names it but has no file for it.
 */
public interface Config {
}
