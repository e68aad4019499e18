/*
 * Adapter for devices whose manufacturer string contains "LeTV" or "Letv". It reports the overlay
 * permission as always granted and inherits the other checks.
 */
package com.ralsadex.tcast.util.permission.adapter;

import android.content.Context;
import android.os.Build;

public class Letv extends NormalAdapter {

    public static final boolean isLetv() {
        return Build.MANUFACTURER.contains("LeTV") || Build.MANUFACTURER.contains("Letv");
    }

    @Override
    public boolean checkDraOverlaysPermission(Context context) {
        return true;
    }

}
