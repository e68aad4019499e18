package com.ralsadex.tcast.push.getui;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity that the Getui push service starts to bring the app's process up (registered by
 * PushManager.initGeTuiPullUp): the process is up once it is created, so it closes at once.
 */
public class GeTuiPullUpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
