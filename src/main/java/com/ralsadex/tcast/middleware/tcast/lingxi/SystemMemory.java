/*
 * Reports total device memory in bytes from ActivityManager.MemoryInfo.totalMem;
 * LingxiConfigHelper uses it for its 2 GiB check.
 */
package com.ralsadex.tcast.middleware.tcast.lingxi;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

public class SystemMemory {
    private static final String TAG = "SystemMemory";

    //获取系统总内存
    public  static long getTotalMemorySize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);
        long totalMem = outInfo.totalMem;
        // Logs the raw byte count, followed by a tab, at info level.
        String strMem = outInfo.totalMem + "\t";
        Log.i(TAG, strMem);
        return totalMem;

    }
}
