/*
 * Indexed iterator over a zzcs list. The size is read once at construction, and each element is
 * fetched from the list by index.
 */
package cn.evvitra.ad.inland.support;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcs;

public final class ListBackedIterator extends IndexedIterator {
    public final zzcs items;

    public ListBackedIterator(zzcs items, int i) {
        super(items.size(), i);
        this.items = items;
    }

    @Override
    public final Object get(int i) {
        return this.items.get(i);
    }
}
