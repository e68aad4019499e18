/*
 * The three requests a caller can start: items of one channel, the channel list, and banners.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.repository;

import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.ChannelWrapper;

public interface Repository {
    void items(final ChannelWrapper channel);

    void channels();

    void banners();
}
