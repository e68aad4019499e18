/*
 * Forwards each Collection operation except toArray to a replaceable delegate, so setDelegate can
 * point the same wrapper at a different backing collection. Each call goes through getDelegate,
 * which throws if the delegate is null. A wrapper built with null, or set to null later, therefore
 * fails on first use rather than when it is constructed. Methods taking a collection argument
 * reject null before forwarding. The toArray methods build their arrays from this wrapper through
 * Kotlin's helper, so they reflect the current delegate.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;

public class DelegatingCollection implements Collection, kotlin.jvm.internal.markers.KMutableCollection {
    public Collection delegate;

    public DelegatingCollection(Collection collection) {
        delegate = collection;
    }

    public boolean add(Object element) {
        return getDelegate().add(element);
    }

    public boolean addAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return getDelegate().addAll(elements);
    }

    public final Collection getDelegate() {
        Collection collection = delegate;
        Intrinsics.checkNotNull(collection);
        return collection;
    }

    public void clear() {
        getDelegate().clear();
    }

    public boolean contains(Object element) {
        return getDelegate().contains(element);
    }

    public boolean containsAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return getDelegate().containsAll(elements);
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

    public final void setDelegate(Collection collection) {
        delegate = collection;
    }

    public boolean remove(Object element) {
        return getDelegate().remove(element);
    }

    public boolean removeAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return getDelegate().removeAll(elements);
    }

    public boolean retainAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return getDelegate().retainAll(elements);
    }

    /**
     * Final, and routed through getDelegateSize, so a subclass changes the reported size by
     * overriding that method instead.
     */
    public final int size() {
        return getDelegateSize();
    }

    public Object[] toArray() {
        return kotlin.jvm.internal.CollectionToArray.toArray(this);
    }

    public Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return kotlin.jvm.internal.CollectionToArray.toArray(this, array);
    }
}
