/*
 * Receives the results of the home-screen loads: recommended items, the banner, the TV app list
 * with connection state, load failures and the isShowTwitch flag.
 */
package com.ralsadex.tcast.home.essence.repository;

import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.AppListWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.BannerWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.ItemWrapper;

import java.util.List;

public interface DataCallback {
    void onRecommendsReceived(List<ItemWrapper> list);

    void onBannerReceived(BannerWrapper bannerlist);

    /**
     * ZHRepositoryImp sends false together with a wrapper that holds no device MAC.
     */
    void onAppListReceived(boolean isConnect, AppListWrapper appListWrapper);

    void onError();

    void isShowTwitch(boolean isShowTwitch);
}
