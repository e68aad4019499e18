package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (AbstractBase, AbstractSource3, ExtendedContract): the first commit names it but has no file for it.
 */
public interface BaseContract {
}
