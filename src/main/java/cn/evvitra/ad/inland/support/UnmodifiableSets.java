/*
 * Copies a collection into a new HashSet and wraps it as an unmodifiable view, so later changes to
 * the input do not show through. Duplicates collapse into one element, order is not kept, and any
 * null element makes requireNonNull throw NullPointerException.
 */
package cn.evvitra.ad.inland.support;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class UnmodifiableSets {
    public static Set copyToUnmodifiableSet(Collection collection) {
        HashSet hashSet = new HashSet(collection.size());
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Objects.requireNonNull(next);
            hashSet.add(next);
        }
        return Collections.unmodifiableSet(hashSet);
    }
}
