/*
 * Contract for the video detail list: a result callback and a view interface. The view covers
 * loading, empty, error, retry, detail, paging and refresh states, plus access to the live Data
 * list. An abstract presenter guards fetches with one loading flag.
 */
package unnamed;

import com.ralsadex.tcast.main.adapter.Data;

import android.content.Context;

import java.util.List;

/**
 * Esports 数据获取契约接口
 */
public interface VideoListContract {

    /**
     * 数据获取回调接口
     */
    interface ResultCallback<T> {
        void onSuccess(T data);
        void onFailure();
    }

    /**
     * 数据获取功能的View接口
     */
    interface VideoListView {
        void showLoading();
        void hideLoading();
        void showEmpty();
        void hideEmpty();
        void showMessage(String message);
        void showError(String error);

        List<Data> getVideoList();

        boolean isEmpty();
        void setSelectedIndex(int index);
        void updateDetail(EsportsBatchData data);

        void showContent();
        void hideRefresh();

        Context getHostContext();
        void onRefreshComplete();

        void notifyDataChanged();
        void showBottomLoading();
        void hideBottomLoading();
        void showNoMore();
        void onLoadMoreComplete();

        boolean isLoadingMore();
        boolean hasMoreData();

        void enableLoadMore();
        void disableLoadMore();

        void showDetail(EsportsBatchData data);
        void showRetry();
        void hideRetry();
        Context getContext();
    }

    /**
     * 数据获取功能的Presenter基类
     */
    abstract class VideoListPresenter {
        protected VideoListView view;
        private boolean loading = false;

        /**
         * Shows loading during construction, so the view must be ready at that point.
         */
        public VideoListPresenter(VideoListView view) {
            this.view = view;
            showLoading();
        }

        public void showLoading() {
            view.showLoading();
        }

        public void loadVideos(String vid) {
            // showEmpty runs on every call, before the guard, even when the fetch is skipped
            // because one is already running.
            view.showEmpty();
            if (!loading) {
                loading = true;
                fetchVideos(vid);
            }
        }

        protected abstract void fetchVideos(String vid);

        /**
         * Subclasses must call this after each result; otherwise every later loadVideos call is
         * ignored.
         */
        protected void resetLoading() {
            loading = false;
        }
    }

}
