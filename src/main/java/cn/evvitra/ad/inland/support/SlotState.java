/*
 * Mutable per-slot state with an adjustable index and three lists. The getters return those lists
 * live, so callers change them in place. It also holds the names of every SlotKind, captured once
 * at construction.
 */
package cn.evvitra.ad.inland.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SlotState {

    public int index;
    public final List items = new ArrayList();
    public final List cache = new ArrayList(0);
    public final List pending = new ArrayList(0);
    public final List names;

    public SlotState(int index) {
        this.index = index;
        Iterable iterable = (Iterable) SlotKind.Companion.getAll();
        // The list is sized with 10 as the fallback when the kind count is unknown, and it keeps
        // the getAll order. Later changes to SlotKind do not reach this copy.
        Collection collected = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();

        while (iterator.hasNext()) {
            SlotKind kind = (SlotKind) iterator.next();
            collected.add(kind.getName());
        }

        names = (List) collected;
    }

    public final List getPending() {
        return pending;
    }

    public final List getNames() {
        return names;
    }

    public final int getIndex() {
        return index;
    }

    public final List getItems() {
        return items;
    }

    public final List getCache() {
        return cache;
    }

    public final void setIndex(int index) {
        this.index = index;
    }
}
