/*
 * Hosts the main app screen: the activity inflates its layout and places a MainAppFragment into
 * the container view under a fixed tag.
 */
package com.ralsadex.tcast.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatExActivity;

public class AppActivity extends TCastFloatExActivity {
    private static final String TAG_FRAGMENT = "app_main_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("shenzy", "AppActivity onCreate");
        setContentView(R.layout.tcast_activity_app);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the earlier fragment under TAG_FRAGMENT,
        // so looking it up first stops a second copy from being stacked on top.
        Fragment fragment = fragmentManager.findFragmentByTag(TAG_FRAGMENT);
        if (fragment == null) {
            fragment = new MainAppFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, fragment, TAG_FRAGMENT);
            // Unlike commit(), this does not throw if the activity state is already saved, but the
            // add may then be lost.
            transaction.commitAllowingStateLoss();
        }
    }

    public static void startNewInstance(Context context) {
        context.startActivity(new Intent(context, AppActivity.class));
    }
}
