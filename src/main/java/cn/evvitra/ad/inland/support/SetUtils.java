/*
 * Implements set hashing, equality and bulk removal for any Set, following the java.util.Set
 * contracts for hashCode, equals and removeAll.
 */
package cn.evvitra.ad.inland.support;

import com.google.common.collect.Multiset;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class SetUtils {
    public static int hashCodeOf(Set set) {
        // Sums element hash codes, counting null as 0, with int overflow wrapping; e.g. Integers 1
        // and 2 give 3 in any order, as Set.hashCode requires.
        int hashCode = 0;
        for (Object element : set) {
            hashCode += element != null ? element.hashCode() : 0;
        }
        return hashCode;
    }

    public static boolean setEquals(Set set, Object obj) {
        if (set == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set other = (Set) obj;
            try {
                // Equal size plus containment in one direction is enough because sets hold no
                // duplicates; a NullPointerException or ClassCastException from containsAll counts
                // as not equal.
                if (set.size() == other.size() && set.containsAll(other)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException unused) {
            }
        }
        return false;
    }

    public static boolean removeAll(Set set, Collection collection) {
        // Throws NullPointerException for a null collection before anything is removed.
        collection.getClass();
        // A Multiset is compared through its distinct elements, so duplicate counts do not
        // inflate the size check.
        if (collection instanceof Multiset) {
            collection = ((Multiset) collection).elementSet();
        }
        // When the argument is a larger Set, scanning this set and probing the other takes fewer
        // steps; e.g. 3 elements against 10 means 3 lookups instead of 10 removals. This path
        // needs an iterator that supports remove.
        if (collection instanceof Set && collection.size() > set.size()) {
            Iterator it = set.iterator();
            boolean removed = false;
            while (it.hasNext()) {
                if (collection.contains(it.next())) {
                    it.remove();
                    removed = true;
                }
            }
            return removed;
        }
        return removeEach(set, collection.iterator());
    }

    public static boolean removeEach(Set set, Iterator it) {
        boolean removed = false;
        while (it.hasNext()) {
            // Keeps going after a hit so every listed element is removed, returning true if any
            // removal changed the set.
            removed |= set.remove(it.next());
        }
        return removed;
    }
}
