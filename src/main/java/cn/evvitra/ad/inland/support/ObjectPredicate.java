package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (AllPredicate): the first commit names it but has no file for it.
 */
public interface ObjectPredicate {
    boolean test(Object o);
}
