/*
 * StringList backed by a CopyOnWriteArrayList that drops null or empty strings on add; size()
 * reports the byte length of the list's toString text, not the number of items.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultStringCollection implements StringList {
    private CopyOnWriteArrayList<String> items = new CopyOnWriteArrayList<>();

    @Override
    public int size() {
        return items != null ? items.toString().getBytes().length : 0;
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public void add(String s) {
        if (!TextUtils.isEmpty(s)) {
            items.add(s);
        }
    }

    @Override
    public CopyOnWriteArrayList<String> getItems() {
        return items;
    }
}
