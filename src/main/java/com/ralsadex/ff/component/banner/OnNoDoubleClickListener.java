/*
 * Passes a click on to onNoDoubleClick only if more than the throttle interval (1000 ms by
 * default) has passed since the last click it passed on.
 */
package com.ralsadex.ff.component.banner;

import android.view.View;

public abstract class OnNoDoubleClickListener implements View.OnClickListener {

    private int mThrottleFirstTime = 1000;
    private long mLastClickTime = 0;

    public OnNoDoubleClickListener() {

    }

    public OnNoDoubleClickListener(int throttleFirstTime) {
        mThrottleFirstTime = throttleFirstTime;
    }

    @Override
    public void onClick(View v) {
        long nowClickTime = System.currentTimeMillis();
        // Dropped clicks do not update mLastClickTime. Because that time starts at 0, the first
        // click always passes.
        if (nowClickTime - mLastClickTime > mThrottleFirstTime) {
            mLastClickTime = nowClickTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
