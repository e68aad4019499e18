package cn.evvitra.ad.inland.support;

import android.window.SurfaceSyncGroup;

/**
 * Utility class to implement the API around {@link android.window.SurfaceSyncGroup}
 *
 */
public abstract class SyncGroupFactory {

    /**
     * Each call returns a new sync group under the given name.
     */
    public static SurfaceSyncGroup createSyncGroup(String name) {
        return new SurfaceSyncGroup(name);
    }
}
