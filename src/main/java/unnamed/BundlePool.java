package unnamed;

import android.os.Bundle;

/**
 * A few bundles that the covers reuse for their short-lived events: each one is handed out
 * empty, in turn.
 */
public final class BundlePool {
    private static final Bundle[] POOL = new Bundle[4];
    private static int next;

    private BundlePool() {
    }

    public static synchronized Bundle obtain() {
        int i = next;
        next = (next + 1) % POOL.length;
        if (POOL[i] == null) {
            POOL[i] = new Bundle();
        }
        POOL[i].clear();
        return POOL[i];
    }
}
