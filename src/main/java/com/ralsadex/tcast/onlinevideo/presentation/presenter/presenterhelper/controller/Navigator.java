/*
 * Opens other screens. One method hands off to the connect screen's own static starter. The other
 * builds an explicit intent from a fixed package and class name and starts it for a result.
 */
package com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.ralsadex.tcast.main.view.Connect2Activity;

public class Navigator {
    public void navigateToConnectionActivity(Context context, @Nullable Bundle bundle){
        Connect2Activity.startConnectActivity(context);
    }

    /**
     * The bundle's entries become the intent's extras. requestCode is returned to this activity's
     * onActivityResult, which is why an Activity rather than a plain Context is required.
     */
    public void navigateToMoreInfoActivityForResult(Activity context, Bundle bundle, int requestCode){
        ComponentName componentName = new ComponentName("com.ixralor.main", "com.ralsadex.tcast.onlinevideo.presentation.activity.MoreInfoActivity");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }
}
