/*
 * Declares the two sides of the stream filter screen. The presenter receives user and lifecycle
 * events: init, a filter item tap, the pull gestures and the three retry or reset buttons. The
 * view exposes loading, empty and error states for both the filter bar and the video list, takes
 * list updates, and supplies the channel id that every request uses.
 */
package com.ralsadex.tcast.onlinevideo.stream.contract;

import com.ralsadex.tcast.onlinevideo.stream.model.FilterConditionCategory;
import com.ralsadex.tcast.onlinevideo.stream.model.FilterConditionItem;

import java.util.List;

public interface StreamFilterContract {
    interface Presenter {
        void onInit(View view);

        /**
         * categoryIndex and itemIndex locate the tapped item in the category list that was last
         * passed to updateFilterCondition.
         */
        void onFilterRefresh(int categoryIndex, int itemIndex, FilterConditionItem filterConditionItem);

        void onPullDownToRefresh();

        void onPullUpToLoadMore();

        void onVideoListEmptyButtonClicked();

        void onVideoListNetErrorButtonClicked();

        void onFilerConditionNetErrorButtonClicked();
    }

    interface View {
        void showFilterConditionLoading();

        void hideFilterConditionLoading();

        void showFilerConditionEmpty();

        void showFilerConditionNetError();

        void showVideoListEmpty();

        void showVideoListNetError();

        void clearVideoList();

        /**
         * The presenter calls this for a fresh search and calls addVideoList for a later page, so
         * this replaces the list and addVideoList appends to it.
         */
        void updateVideoList(List dataList);

        void addVideoList(List dataList);

        void showVideoListLoading();

        void hideVideoListLoading();

        void showBottom();

        void hideBottom();

        void refreshComplete();

        void loadMoreComplete();

        /**
         * The presenter passes true only after the first successful condition fetch and false when
         * only the selection flags have changed.
         */
        void updateFilterCondition(List<FilterConditionCategory> filterCategoryList, boolean isNeedToSetupAdapter);

        String getChannelId();
    }
}
