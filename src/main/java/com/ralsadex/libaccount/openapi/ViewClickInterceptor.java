/*
 * Declares a click hook that gets the view and its id and returns a boolean.
 */
package com.ralsadex.libaccount.openapi;

import android.view.View;

/**
 * 点击拦截器
 */
public interface ViewClickInterceptor {

    boolean onClick(View v, int viewId);
}
