package com.ralsadex.tcast.util.permission.adapter;

import android.os.Build;

/** Vivo phones: the checks of NormalAdapter. */
public class Vivo extends NormalAdapter {

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
