package com.ralsadex.bmcomm.utils;

import android.content.Context;

public class DisplayUtil {

    /** The screen's height in pixels. */
    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
