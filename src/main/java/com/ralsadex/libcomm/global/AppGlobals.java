package com.ralsadex.libcomm.global;

import android.app.Application;

/**
 * The running Application, for code that has no context at hand.
 */
public class AppGlobals {
    public static Application getApplication() {
        return com.blankj.utilcode.util.Utils.getApp();
    }
}
