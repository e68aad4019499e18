/*
 * Receives the results of Repository requests: banner data, the channel list, the items of one
 * channel, or a failure signal that carries no details.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.repository;

import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.BannerWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.ChannelWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.ItemWrapper;

import java.util.List;

public interface DataCallback {

    void onBannerReceived(BannerWrapper newWrap);

    void onChannelReceived(List<ChannelWrapper> mChannels);

    void onError();

    void onItemReceived(ChannelWrapper channel, List<ItemWrapper> wrapper);
}
