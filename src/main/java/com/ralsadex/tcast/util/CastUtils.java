/*
 * Answers device questions for casting: whether Google Play services reports success, whether the
 * media router knows any route, whether some activity handles the system cast-settings action, and
 * whether the default locale lays text out right to left. Each method is static and reads only
 * platform services at call time.
 */
package com.ralsadex.tcast.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ralsadex.ff.component.utils.common.LogUtils;

import java.util.List;
import java.util.Locale;

/**
 * Cast utility methods definition.
 */
public class CastUtils {
    private static final String TAG = CastUtils.class.getSimpleName();

    /**
     * check google service is available on device
     *
     * @param context
     * @return true -> available
     */
    public static boolean isSupportPlayService(Context context) {
        // Any status other than SUCCESS, such as a required update or a disabled service, counts
        // as unsupported.
        boolean isSupport = (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS);
        LogUtils.d(TAG , "isSupportPlayService = " + isSupport);
        return isSupport;
    }

    public static boolean hasAnyDeviceAvailable(Context context) {
        // Counts every route the router currently knows; only the first route's name is logged,
        // and one or more routes gives true.
        List<MediaRouter.RouteInfo> devicesList = MediaRouter.getInstance(context).getRoutes();
        LogUtils.d(TAG , "Cast devices num = " + devicesList.size());
        if (!devicesList.isEmpty()) {
            LogUtils.d(TAG, "device = " + devicesList.get(0).getName());
        }
        return devicesList.size() > 0;
    }

    /**
     * check cast activity exist or not
     * @param context
     * @return true->exist
     */
    public static boolean hasCastActivity(Context context) {
        // The cast-settings action exists from API 21, so older devices report no cast activity
        // without querying the package manager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_CAST_SETTINGS);
        PackageManager pm = context.getPackageManager();
        boolean castExists = (pm.resolveActivity(intent, 0) != null);
        return castExists;
    }

    public static boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;
    }
}
