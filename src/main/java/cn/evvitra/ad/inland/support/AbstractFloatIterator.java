package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (FloatArrayIterator): the first commit names it but has no file for it.
 */
public abstract class AbstractFloatIterator {
    public abstract float nextFloat();
    public abstract boolean hasNext();
}
