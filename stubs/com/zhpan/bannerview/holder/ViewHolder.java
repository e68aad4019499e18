package com.zhpan.bannerview.holder;

import android.view.View;

/**
 * Stand-in for the zhpan BannerViewPager library (not served here): one page of a banner, inflated
 * from its layout and bound to its item.
 */
public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
