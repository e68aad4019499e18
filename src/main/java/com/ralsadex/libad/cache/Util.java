package com.ralsadex.libad.cache;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ralsadex.libad.api.AdBuilder;

/**
 * Helpers of the ad image cache.
 */
final class Util {

    private Util() {
    }

    static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** The app's version code: a new version starts a new cache. */
    static int getVersionCode() {
        try {
            Context context = AdBuilder.getInstance().getAppContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 1;
        }
    }
}
