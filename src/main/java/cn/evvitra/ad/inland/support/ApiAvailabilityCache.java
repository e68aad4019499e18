/*
 * Caches integer availability status codes per version for a client, asking the
 * AvailabilityChecker only when nothing cached settles the answer. resolveStatus returns 0 at once
 * when the client's l() is false. Otherwise it returns a cached entry for the client's i()
 * version, or 0 if any higher cached version holds 0, or the delegate's result. Whatever it finds
 * is stored under that version. clearCache empties the map so every version is checked again.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.SparseIntArray;

public final class ApiAvailabilityCache {
    // 以最低版本号为 key 缓存可用性结果，-1 表示未缓存
    public final SparseIntArray cache = new SparseIntArray();

    public AvailabilityChecker delegate;

    public ApiAvailabilityCache(AvailabilityChecker delegate) {
        Intrinsics.checkNotNull(delegate);
        this.delegate = delegate;
    }

    public final int getCachedStatus(Context context, int version) {
        // Returns -1 when the version has no entry; the context plays no part in the lookup.
        return this.cache.get(version, -1);
    }

    // 已有更高版本可用时直接视为可用，否则交给 delegate 检查
    public final int resolveStatus(Context context, com.google.android.gms.common.api.a_2.f client) {
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNull(client);
        if (!client.l()) {
            return 0;
        } else {
            int version = client.i();
            int status = this.getCachedStatus(context, version);
            if (status != -1) {
                return status;
            } else {
                // Example: the cache holds {12000→0} and version 11000 misses; key 12000 is higher
                // and holds 0, so status becomes 0 without a delegate call.
                for (int index = 0; index < this.cache.size(); ++index) {
                    int key = this.cache.keyAt(index);
                    if (key > version && this.cache.get(key) == 0) {
                        status = 0;
                        break;
                    }
                }
                if (status == -1) {
                    status = this.delegate.checkAvailability(context, version);
                }
                // Inferred results are cached too, so a later call for the same version returns at
                // the cached-lookup step.
                this.cache.put(version, status);
                return status;
            }
        }
    }

    public final void clearCache() {
        this.cache.clear();
    }
}
