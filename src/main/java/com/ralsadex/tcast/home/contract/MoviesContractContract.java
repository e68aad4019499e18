/*
 * Defines the movies screen's contract between a view and a presenter: the presenter takes
 * lifecycle calls and user clicks on banners, channel "more" links, video items and functions, and
 * drives the view through loading, error, list update and navigation methods.
 */
package com.ralsadex.tcast.home.contract;

import android.content.Context;

import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.home.model.Recommend;
import com.ralsadex.tcast.home.model.Video;
import com.ralsadex.tcast.home.view.MoviesAdapter;

import java.util.List;

public interface MoviesContractContract {
    /**
     * Methods the presenter calls to show state and to navigate; getContext lets the presenter
     * reach Android resources through the view.
     */
    interface View {
        void showLoading();
        void hideLoading();
        void showNetError();
        void showBannerError();
        void showRecommendListError();
        void updateBanner(List<Video> videos);
        void updateRecommendList(List<Recommend> data);
        Context getContext();
        void navigateToVideoDetail(Video video,String channelId);
        void navigateToVideoList(MoviesAdapter.ChannelViewHolder.ChannelData channelData);
        void navigateToFunction(Function function);
    }

    interface Presenter {
        void onInit();
        void onViewCreated();
        void onBannerItemCLick(Video video);
        void onMoreClick(MoviesAdapter.ChannelViewHolder.ChannelData channelData);
        void onVideoItemClick(MoviesAdapter.VideoViewHolder.VideoData videoData);
        void onFunctionClick(Function function);
        void onNetErrorButtonClick();
        void onRecommendListRefreshButtonClick();
        void onRelease();
    }
}
