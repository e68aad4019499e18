/*
 * Opens a remote-control screen built from a single layout. The screen has a transparent status
 * bar, with light-mode status bar icons turned off.
 */
package com.ralsadex.tcast.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;

public class MainRemoteOldActivity extends TCastBarActivity {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so that a non-Activity context, such as the application, can
     * start this screen.
     */
    public static void startRemoteActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainRemoteOldActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportDoubleTap(false);
        BarUtils.setStatusBarLightMode(getActivity(), false);
        // A color of 0 is ARGB zero, which makes the status bar fully transparent.
        BarUtils.setStatusBarColor(getActivity(), 0);
        setContentView(R.layout.tcast_activity_remote_main);

    }
}
