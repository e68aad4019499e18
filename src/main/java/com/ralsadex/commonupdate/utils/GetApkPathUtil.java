package com.ralsadex.commonupdate.utils;

import android.content.Context;
import android.os.Environment;

import com.ralsadex.commonupdate.update.CommonUpdateService;

import java.io.File;

/**
 * Where the downloaded update APK is kept: the app's external files folder when the caller asked
 * for it and media is mounted, else the app's own files folder.
 */
public class GetApkPathUtil {
    private static final String APK_NAME = "update.apk";

    public static boolean availableMedia() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isUseSDPath(Context context) {
        return !CommonUpdateService.getInstance(context).getUseDataPath() && availableMedia()
                && context.getExternalFilesDir(null) != null;
    }

    public static String getSDApkPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return new File(dir != null ? dir : context.getFilesDir(), APK_NAME).getAbsolutePath();
    }

    public static String getDataApkPath(Context context) {
        return new File(context.getFilesDir(), APK_NAME).getAbsolutePath();
    }

    public static String getAPKPath(Context context) {
        return isUseSDPath(context) ? getSDApkPath(context) : getDataApkPath(context);
    }
}
