/*
 * Holds a mutable list, created with room for one item and exposed directly through getItems.
 */
package cn.evvitra.ad.inland.support;

import java.util.ArrayList;
import java.util.List;

public final class ItemHolder {
    public final List items;

    public ItemHolder() {
        items = new ArrayList(1);
    }

    public final List getItems() {
        return items;
    }
}
