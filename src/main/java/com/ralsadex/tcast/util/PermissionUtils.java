/*
 * Requests runtime permissions and explains refusals. The two requestPermission overloads check
 * each permission and, at the first one not granted, request the whole array with the caller's
 * request code and return false; the outcome later arrives in that Activity's or Fragment's
 * permission callback. rejectPermission maps a request code to a message and shows a
 * non-cancelable dialog that can open the app's system settings page. checkPermission tests a
 * single permission without requesting anything.
 */
package com.ralsadex.tcast.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.ralsadex.tcast.R;

public class PermissionUtils {

    public static final int PERMISSION_REQUEST_LOCATION = 1001;
    public static final int PERMISSION_REQUEST_SETTINGS = 1002;
    public static final int PERMISSION_REQUEST_CAMERA = 1003;
    public static final int PERMISSION_REQUEST_AUDIO = 1004;
    public static final int PERMISSION_REQUEST_STORAGE = 1005;
    public static final int PERMISSION_REQUEST_PHONE_STATE = 1006;

    /**
     * Returns true only when every listed permission is already granted, which includes an empty
     * array; false means a request is now pending, not that permission was refused.
     */
    public static boolean requestPermission(Activity act, String[] permission, int requestCode) {
        for (String item : permission) {
            if (PermissionChecker.checkSelfPermission(act, item) !=
                    PermissionChecker.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(act, permission, requestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the platform android.app.Fragment, so the request goes through that fragment, while the
     * grant check uses its host activity.
     */
    public static boolean requestPermission(Fragment fragment, String[] permission, int requestCode) {
        for (String item : permission) {
            if (PermissionChecker.checkSelfPermission(fragment.getActivity(), item) !=
                    PermissionChecker.PERMISSION_GRANTED) {
                fragment.requestPermissions(permission, requestCode);
                return false;
            }
        }
        return true;
    }

    public static void rejectPermission(final Context context, int requestCode) {
        int descriptionId;
        // PERMISSION_REQUEST_SETTINGS and any unlisted code, including PERMISSION_REQUEST_STORAGE
        // (1005), get the storage message.
        switch (requestCode) {
            case PERMISSION_REQUEST_LOCATION:
                descriptionId = R.string.location_permission_dialog_message;
                break;
            case PERMISSION_REQUEST_SETTINGS:
                descriptionId = R.string.storage_permission_dialog_message;
                break;
            case PERMISSION_REQUEST_CAMERA:
                descriptionId = R.string.camera_permission_dialog_message;
                break;
            case PERMISSION_REQUEST_AUDIO:
                descriptionId = R.string.audio_permission_dialog_message;
                break;
            case PERMISSION_REQUEST_PHONE_STATE:
                descriptionId = R.string.phone_state_permission_dialog_message;
                break;
            default:
                descriptionId = R.string.storage_permission_dialog_message;
                break;
        }
        // setCancelable(false) blocks the back key and outside taps, so the user must pick one of
        // the two buttons.
        new AlertDialog.Builder(context, R.style.PermissionDialog)
                .setTitle(R.string.permission_dialog_title)
                .setMessage(descriptionId)
                .setCancelable(false)
                .setPositiveButton(R.string.camera_permission_dialog_positive_button, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package URI naming this app opens the settings screen on this app's
                        // own details page, where permissions can be granted by hand.
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);

                    }
                })
                .setNegativeButton(R.string.uninstall_cancel, new DialogInterface.OnClickListener() {
                    // The negative button only closes the dialog; no request is retried.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    public static boolean checkPermission(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
    }
}
