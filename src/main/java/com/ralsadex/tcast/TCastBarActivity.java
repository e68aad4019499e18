/*
 * Base screen for pages with the floating button: a button click opens the remote control, and
 * each page gets a light status bar tinted with the theme background colour.
 */
package com.ralsadex.tcast;

import android.os.Bundle;

import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.middleware.tcast.base.BaseFloatActivity;
import com.ralsadex.tcast.remotecontrol.MainRemoteActivity;

public class TCastBarActivity extends BaseFloatActivity {
    @Override
    protected void onFloatButtonClick() {
        super.onFloatButtonClick();
        // Started with the application context, not this activity.
        MainRemoteActivity.startRemoteActivity(Utils.getApp());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Light mode draws dark status-bar icons.
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(com.ralsadex.tcast.middleware.R.color.tcast_theme_bg));
    }
}
