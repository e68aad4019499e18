/*
 * Combines a list of ObjectPredicate instances into one predicate that passes only when every
 * element passes, checked in list order.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AllPredicate implements ObjectPredicate {
    /**
     * Raw list whose elements are cast to ObjectPredicate during iteration, so any other element
     * type fails with a ClassCastException when test reaches it.
     */
    public final List predicates;

    public AllPredicate(List predicates) {
        Intrinsics.checkNotNull(predicates, "predicates");
        this.predicates = predicates;
    }

    @Override
    public boolean test(Object o) {
        // Stops at the first predicate that returns false, so later predicates are not evaluated;
        // an empty list yields true.
        for (ObjectPredicate pred : (Iterable<ObjectPredicate>) predicates) {
            if (!pred.test(o)) return false;
        }
        return true;
    }
}
