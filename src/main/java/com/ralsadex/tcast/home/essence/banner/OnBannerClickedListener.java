/*
 * Callback reporting a clicked banner item with its position, data bean and view.
 */
package com.ralsadex.tcast.home.essence.banner;

import android.view.View;

import com.ralsadex.tcast.databean.TempBannerItemBean;

public interface OnBannerClickedListener {
    void onBannerItemClicked(int position, TempBannerItemBean itemBean, View view);
}
