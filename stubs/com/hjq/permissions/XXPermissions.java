// Stand-in for XXPermissions' com.hjq.permissions.XXPermissions (the library is not served here):
// builds a request, passes it through the interceptor and answers at once when all is granted.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(androidx.fragment.app.Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (!this.permissions.contains(p)) {
                this.permissions.add(p);
            }
        }
        return this;
    }

    /** Skips the library's check of the manifest's permission entries. */
    public XXPermissions unchecked() {
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        OnPermissionInterceptor interceptor = this.interceptor != null ? this.interceptor : new OnPermissionInterceptor() { };
        Activity activity = (Activity) context;
        if (getDenied(context, permissions).isEmpty()) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(permissions), true);
            }
            interceptor.finishPermissionRequest(activity, permissions, true, callback);
            return;
        }
        interceptor.launchPermissionRequest(activity, new ArrayList<>(permissions), callback);
    }

    public static boolean isSpecial(String permission) {
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
            || Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
            || Manifest.permission.WRITE_SETTINGS.equals(permission)
            || Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return getDenied(context, Arrays.asList(permissions)).isEmpty();
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (!granted(context, p)) {
                denied.add(p);
            }
        }
        return denied;
    }

    private static boolean granted(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager();
        }
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.canDrawOverlays(context);
        }
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return Settings.System.canWrite(context);
        }
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
