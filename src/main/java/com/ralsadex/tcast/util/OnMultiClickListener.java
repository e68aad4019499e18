/*
 * Debounces clicks: onClick forwards to onMultiClick only when at least 1000 ms have passed since
 * the last forwarded click.
 */
package com.ralsadex.tcast.util;

import android.view.View;

/**
 * function:防多次点击
 */
public abstract class OnMultiClickListener implements View.OnClickListener{
    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so all instances share it: a click on one view blocks clicks on every other view for
     * a second.
     */
    private static long lastClickTime;

    public abstract void onMultiClick(View view);

    @Override
    public void onClick(View view) {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            onMultiClick(view);
        }
    }
}
