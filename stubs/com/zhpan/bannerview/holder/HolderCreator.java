package com.zhpan.bannerview.holder;

/**
 * Stand-in for the zhpan BannerViewPager library (not served here): makes the holder of each page.
 */
public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
