/*
 * Callbacks for user actions on the banner and the channel list, each passing the view involved.
 * They report a banner entry chosen at a position, a content item chosen, or a request to refresh
 * one channel.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.callbacks;

import android.view.View;

import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.BannerWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.ChannelWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.ItemWrapper;

/**
 *  与用户交互的回调接口
 */

public interface OnUserInteractListener {

    void onBannerItemSelected(View view, int currentPos, BannerWrapper banner);
    void onEssenceItemSelected(View view, ItemWrapper item);
    /** 通知刷新频道 */
    void onRefreshChannel(View view, ChannelWrapper channel);
}
