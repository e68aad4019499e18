/*
 * Shows one app channel as a titled page. startActivity packs name, channel and type into intent
 * extras, and onCreate reads them back to set the title and build an AppChannelFragment.
 */
package com.ralsadex.tcast.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AppChannelActivity extends TitleFragmentActivity {
    public static final String KEY_NAME = "name";

    public static void startActivity(Context context, String name, String channel, String type) {
        Intent intent = new Intent();
        intent.setClass(context, AppChannelActivity.class);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(AppChannelFragment.KEY_CHANNEL, channel);
        intent.putExtra(AppChannelFragment.KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, so a launch that bypasses startActivity
        // gets a null title and null channel arguments.
        setTitle(intent.getStringExtra(KEY_NAME));
        setFragment(AppChannelFragment.newInstance(
                intent.getStringExtra(AppChannelFragment.KEY_CHANNEL),
                intent.getStringExtra(AppChannelFragment.KEY_TYPE)));
    }
}
