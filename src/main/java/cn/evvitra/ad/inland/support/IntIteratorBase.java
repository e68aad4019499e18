package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (IntRangeIterator): the first commit names it but has no file for it.
 */
public abstract class IntIteratorBase {
    public abstract boolean hasNext();
    public abstract int nextInt();
}
