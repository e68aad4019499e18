/*
 * Checks and requests the permission to draw over other apps, using a ROM-specific helper below
 * Android M and the system overlay settings otherwise. Below M the RomChecker flags are tested in
 * the fixed order W, V, U, Y, X, and the first match handles the call. When none match, the check
 * falls through to isOverlayGrantedFallback, while the request does nothing. From M on, a ROM with
 * the V flag still goes to its helper; other ROMs use the platform API, reached through
 * reflection.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OverlayPermissionUtil {
    public static boolean isOverlayPermissionGranted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomChecker.usesOverlayHelperW()) {
                return isOverlayGrantedViaW(context);
            }
            if (RomChecker.usesOverlayHelperV()) {
                return isOverlayGrantedViaV(context);
            }
            if (RomChecker.usesOverlayHelperU()) {
                return isOverlayGrantedViaU(context);
            }
            if (RomChecker.usesOverlayHelperY()) {
                return isOverlayGrantedViaY(context);
            }
            if (RomChecker.usesOverlayHelperX()) {
                return isOverlayGrantedViaX(context);
            }


        }
        return isOverlayGrantedFallback(context);
    }

    private final static boolean isOverlayGrantedViaU(Context context) {
        return RomOverlayHelperU.hasOverlayPermission(context);
    }

    private final static boolean isOverlayGrantedViaW(Context context) {
        return RomOverlayHelperW.hasOverlayPermission(context);
    }

    private final static boolean isOverlayGrantedViaV(Context context) {
        return RomOverlayHelperV.hasOverlayPermission(context);
    }

    private final static boolean isOverlayGrantedViaY(Context context) {
        return RomOverlayHelperY.hasOverlayPermission(context);
    }

    private final static boolean isOverlayGrantedViaX(Context context) {
        return RomOverlayHelperX.hasOverlayPermission(context);
    }

    /**
     * Returns true unless a check says otherwise: below M with no ROM helper the permission is
     * assumed granted, and on M or later a failed reflective call is logged and also leaves true.
     */
    private final static boolean isOverlayGrantedFallback(Context context) {
        boolean ret = true;
        if (RomChecker.usesOverlayHelperV()) {
            ret = isOverlayGrantedViaV(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // canDrawOverlays is looked up reflectively and invoked as a static method, hence
                // the null receiver; it returns the grant state for this app.
                Method canDrawOverlays = Settings.class.getDeclaredMethod("canDrawOverlays", Context.class);
                ret = ((Boolean) canDrawOverlays.invoke(null, context)).booleanValue();
            } catch (Exception e) {
                Log.e("DrawOverlaysUtil", Log.getStackTraceString(e));
            }
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Below M, a ROM that matches none of the helper flags gets no request at all.
     */
    public final static void requestOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomChecker.usesOverlayHelperW()) {
                requestOverlayPermissionViaW(context);
            } else if (RomChecker.usesOverlayHelperV()) {
                requestOverlayPermissionViaV(context);
            } else if (RomChecker.usesOverlayHelperU()) {
                requestOverlayPermissionViaU(context);
            } else if (RomChecker.usesOverlayHelperY()) {
                requestOverlayPermissionViaY(context);
            } else if (RomChecker.usesOverlayHelperX()) {
                requestOverlayPermissionViaX(context);
            }
        } else {
            requestOverlayPermissionModern(context);
        }
    }

    private final static void requestOverlayPermissionViaY(Context context) {
        RomOverlayHelperY.requestOverlayPermission(context);
    }

    private final static void requestOverlayPermissionViaU(Context context) {
        RomOverlayHelperU.requestOverlayPermission(context);
    }

    private final static void requestOverlayPermissionViaV(Context context) {
        RomOverlayHelperV.requestOverlayPermission(context);
    }

    private final static void requestOverlayPermissionViaW(Context context) {
        RomOverlayHelperW.requestOverlayPermission(context);
    }

    private final static void requestOverlayPermissionViaX(Context context) {
        RomOverlayHelperX.requestOverlayPermission(context);
    }

    /**
     * Exceptions from opening the settings screen are caught and logged here rather than passed to
     * the caller.
     */
    private final static void requestOverlayPermissionModern(Context context) {
        if (RomChecker.usesOverlayHelperV()) {
            requestOverlayPermissionViaV(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                openOverlaySettings(context);
            } catch (Exception e) {
                Log.e("DrawOverlaysUtil", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Opens the overlay permission screen for this app by passing package: followed by the package
     * name as data; NEW_TASK lets the activity start from a non-Activity context. Reflection
     * failures are thrown to the caller.
     */
    public static void openOverlaySettings(Context context) throws NoSuchFieldException, IllegalAccessException {
        Field declaredField = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        Intent intent = new Intent(declaredField.get(null).toString());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
}
