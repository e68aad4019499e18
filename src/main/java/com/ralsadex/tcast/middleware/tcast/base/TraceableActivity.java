/*
 * Adds the activity to the shared ActivityList after creation and removes it on destroy, on top of
 * the shake-to-mirror behaviour it inherits. onShakeEvent always returns false here.
 */
package com.ralsadex.tcast.middleware.tcast.base;

import android.os.Bundle;

public class TraceableActivity extends ShakeableActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityList.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityList.getInstance().removeActivity(this);
    }

    @Override
    public boolean onShakeEvent() {
        return false;
    }
}
