package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (LongArrayIterator): the first commit names it but has no file for it.
 */
public abstract class AbstractLongIterator {
    public abstract boolean hasNext();
    public abstract long nextLong();
}
