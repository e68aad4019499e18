/*
 * A weak reference to a set of sets that also keeps the same set in a field, so get() keeps
 * returning it and addAll can grow it in place.
 */
package com.ralsadex.bmprodetail.ui.dialog.spec.sku;

import java.lang.ref.WeakReference;
import java.util.Set;

public class PowerSetWeakReference<E> extends WeakReference<Set<Set<E>>> {

    //同时保留强引用，使所引用的集合不会被GC回收
    private Set<Set<E>> powerSet;

    public PowerSetWeakReference(Set<Set<E>> referent) {
        super(referent);
        this.powerSet = referent;
    }


    public void addAll(Set<Set<E>> addSet) {
        if (powerSet != null) {
            powerSet.addAll(addSet);
        }
    }

}
