package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (DoubleArrayIterator): the first commit names it but has no file for it.
 */
public abstract class DoubleIteratorBase {
    public abstract boolean hasNext();
    public abstract double nextDouble();
}
