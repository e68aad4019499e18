/*
 * Holder for three raw ArrayMaps; the references are final but their contents can be changed by
 * any caller.
 */
package cn.evvitra.ad.inland.support;

import android.util.ArrayMap;

public final class SessionRegistry {
    /**
     * Android ArrayMap is not synchronized, so concurrent use needs outside locking.
     */
    public final ArrayMap sessions = new ArrayMap<>();
    public final ArrayMap headers = new ArrayMap<>();
    public final ArrayMap callbacks = new ArrayMap<>();

}
