/*
 * Iterator whose hasNext and next both forward to whatever delegateIterator returns, which is
 * fetched again on every call.
 */
package cn.evvitra.ad.inland.support;

import java.util.Iterator;

public abstract class DelegatingIterator extends ForwardingBase implements Iterator {
    @Override
    public boolean hasNext() {
        return delegateIterator().hasNext();
    }

    @Override
    public Object next() {
        return delegateIterator().next();
    }

    public abstract Iterator delegateIterator();
}
