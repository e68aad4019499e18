package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;

/**
 * Forwards every Collection call to a delegate that can be swapped at runtime; the delegate may be
 * null until set.
 */
public class DelegatingCollection implements Collection, kotlin.jvm.internal.markers.KMutableCollection {
    public Collection delegate;

    public DelegatingCollection(Collection collection) {
        delegate = collection;
    }

    public boolean add(Object obj) {
        return getDelegate().add(obj);
    }

    public boolean addAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        return getDelegate().addAll(collection);
    }

    /**
     * Every operation passes through this check, so a missing delegate fails at the first call
     * rather than inside the delegate.
     */
    public final Collection getDelegate() {
        Collection collection = delegate;
        Intrinsics.checkNotNull(collection);
        return collection;
    }

    public void clear() {
        getDelegate().clear();
    }

    public boolean contains(Object obj) {
        return getDelegate().contains(obj);
    }

    public boolean containsAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        return getDelegate().containsAll(collection);
    }

    public int getDelegateSize() {
        return getDelegate().size();
    }

    public boolean isEmpty() {
        return getDelegate().isEmpty();
    }

    public Iterator iterator() {
        return getDelegate().iterator();
    }

    /**
     * Iterators taken earlier keep walking the old collection after a swap.
     */
    public final void setDelegate(Collection collection) {
        delegate = collection;
    }

    public boolean remove(Object obj) {
        return getDelegate().remove(obj);
    }

    public boolean removeAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        return getDelegate().removeAll(collection);
    }

    public boolean retainAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        return getDelegate().retainAll(collection);
    }

    /**
     * Final, but routed through getDelegateSize so subclasses can change the reported size there.
     */
    public final int size() {
        return getDelegateSize();
    }

    public Object[] toArray() {
        return kotlin.jvm.internal.CollectionToArray.toArray(this);
    }

    public Object[] toArray(Object[] objArr) {
        Intrinsics.checkNotNullParameter(objArr, "array");
        return kotlin.jvm.internal.CollectionToArray.toArray(this, objArr);
    }
}
