/*
 * Defers fetching an element until invoke by passing the stored list and index to d.L.
 */
package cn.evvitra.ad.inland.support;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class ListItemSupplier implements Function0 {
    public final List items;
    public final int index;

    public ListItemSupplier(List items, int index) {
        // Keeps the list reference, not a copy, so changes to the list before invoke are seen by
        // the later call.
        this.items = items;
        this.index = index;
    }

    @Override
    public Object invoke() {
        return kotlin.reflect.jvm.internal.d.L(items, index);
    }
}
