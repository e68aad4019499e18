package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Combines a list of predicates into a single predicate.
 */
public abstract class PredicateUtils {

    /**
     * Returns a shared predicate for an empty list, the only element for a
     * one-element list, and an {@link AllPredicate} over the list otherwise.
     *
     * @param predicates  The list of predicates to combine
     * @return The combined predicate
     */
    public static final Predicate combine(List predicates) {
        Intrinsics.checkNotNullParameter(predicates, "predicates");
        // An empty list yields the shared EmptyPredicate rather than an AllPredicate with no
        // members.
        if (predicates.isEmpty()) {
            return EmptyPredicate.INSTANCE;
        }
        if (predicates.size() == 1) {
            // The size is exactly one, so the lone predicate is returned unwrapped.
            return (Predicate) CollectionUtils.single(predicates);
        }
        return new AllPredicate(predicates);
    }
}
