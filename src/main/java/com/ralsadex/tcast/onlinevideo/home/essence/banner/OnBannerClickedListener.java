/*
 * Callback reporting a click on a banner entry, with its position, data bean and clicked view.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.banner;

import android.view.View;

import com.ralsadex.tcast.databean.TempBannerItemBean;

/**
 * Banner 点击监听器
 */

public interface OnBannerClickedListener {
    void onBannerItemClicked(int currentPos, TempBannerItemBean click, View view);
}
