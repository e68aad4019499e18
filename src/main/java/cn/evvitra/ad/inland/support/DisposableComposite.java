/*
 * A MapBackend whose lock() first locks every key, in the entry array and then in the overflow
 * entries, and then locks itself; every key must be Lockable.
 */
package cn.evvitra.ad.inland.support;

import java.util.Map;

public final class DisposableComposite extends MapBackend {

    public DisposableComposite() {
        super(null);
    }

    @Override
    public final void lock() {
        if (!isLocked()) {
            for (int i = 0; i < getEntryCount(); i++) {
                ((Lockable) ((MapBackendEntry) getEntryAt(i)).getKey()).lock();
            }
            for (Map.Entry entry : (Iterable<Map.Entry>) getOverflowEntries()) {
                ((Lockable) entry.getKey()).lock();
            }
        }
        super.lock();
    }
}
