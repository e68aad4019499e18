/*
 * Turns a map's entries into a lazy Sequence or into a List of kotlin Pairs, one Pair per entry in
 * the entry-set iteration order. Both methods first pass the map to qa4.k with the label "<this>".
 */
package cn.evvitra.ad.inland.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cn.evvitra.ad.inland.support.qa4;
import kotlin.Pair;
import kotlin.sequences.Sequence;

public abstract class MapUtilsKt extends SimpleListBase {
    public static final <K, V> Sequence asSequence(Map asSequence) {
        qa4.k(asSequence, "<this>");
        return CollectionUtils.asSequence(asSequence.entrySet());
    }

    public static final <K, V> List toList(Map toList) {
        qa4.k(toList, "<this>");
        int size = toList.size();
        // An empty map returns the shared empty list without creating an iterator.
        if (size == 0) {
            return Collections2.emptyList();
        }
        Iterator it = toList.entrySet().iterator();
        // Covers a map whose size() is nonzero but whose entry iterator yields nothing.
        if (!it.hasNext()) {
            return Collections2.emptyList();
        }
        Map.Entry entry = (Map.Entry) it.next();
        // A map with exactly one entry becomes a singleton list, and no ArrayList is allocated.
        if (!it.hasNext()) {
            Pair pair = new Pair(entry.getKey(), entry.getValue());
            return SingletonListUtils.singleton(pair);
        }
        // Capacity comes from size(). The first entry has already been taken off the iterator, so
        // it is added before the do-while loop, which then runs at least once.
        ArrayList arrayList = new ArrayList(size);
        arrayList.add(new Pair(entry.getKey(), entry.getValue()));
        do {
            Map.Entry entry2 = (Map.Entry) it.next();
            arrayList.add(new Pair(entry2.getKey(), entry2.getValue()));
        } while (it.hasNext());
        return arrayList;
    }
}
