package com.ralsadex.upgrade.sdk.core.util;

import android.app.Application;

/**
 * The running Application, for the SDK's checks that have no context at hand.
 */
public class ApplicationUtils {
    public static Application getApp() {
        return com.ralsadex.ff.component.utils.common.Utils.getApp();
    }
}
