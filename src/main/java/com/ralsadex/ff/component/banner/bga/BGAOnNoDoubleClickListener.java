/*
 * Drops a click unless more than the throttle interval has passed since the last accepted click.
 * It uses 1000 ms unless the constructor is given another value.
 */
package com.ralsadex.ff.component.banner.bga;

import android.view.View;

public abstract class BGAOnNoDoubleClickListener implements View.OnClickListener {

    private int mThrottleFirstTime = 1000;
    private long mLastClickTime = 0;

    public BGAOnNoDoubleClickListener() {

    }

    public BGAOnNoDoubleClickListener(int throttleFirstTime) {
        mThrottleFirstTime = throttleFirstTime;
    }

    @Override
    public void onClick(View v) {
        long nowClickTime = System.currentTimeMillis();
        // Only accepted clicks reset the timer, so a steady stream of rapid clicks passes roughly
        // one per interval.
        if (nowClickTime - mLastClickTime > mThrottleFirstTime) {
            mLastClickTime = nowClickTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
