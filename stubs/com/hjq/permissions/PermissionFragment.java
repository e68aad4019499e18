// Stand-in for XXPermissions' com.hjq.permissions.PermissionFragment (the library is not served here):
// asks the system for the permissions through the activity's result registry and reports the
// granted and the denied ones, then tells the interceptor that the request finished.
package com.hjq.permissions;

import android.app.Activity;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class PermissionFragment {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private PermissionFragment() {
    }

    public static void launch(Activity activity, List<String> permissions, OnPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        if (!(activity instanceof ComponentActivity)) {
            report(activity, permissions, XXPermissions.getDenied(activity, permissions), interceptor, callback);
            return;
        }
        ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
            "xxpermissions#" + NEXT_KEY.incrementAndGet(),
            new ActivityResultContracts.RequestMultiplePermissions(),
            (Map<String, Boolean> result) -> {
                holder[0].unregister();
                report(activity, permissions, XXPermissions.getDenied(activity, permissions), interceptor, callback);
            });
        holder[0].launch(permissions.toArray(new String[0]));
    }

    private static void report(Activity activity, List<String> permissions, List<String> denied,
                               OnPermissionInterceptor interceptor, OnPermissionCallback callback) {
        if (callback != null) {
            List<String> granted = new ArrayList<>(permissions);
            granted.removeAll(denied);
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                boolean never = true;
                for (String p : denied) {
                    never &= !activity.shouldShowRequestPermissionRationale(p);
                }
                callback.onDenied(denied, never);
            }
        }
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
    }
}
