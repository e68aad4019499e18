package com.ralsadex.ff.component.utils.common;

import android.app.Activity;

/** Handed on to com.blankj.utilcode.util.ActivityUtils. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }
}
