/*
 * Contract for the paged video list: a result callback, the list view it drives (including direct
 * access to the backing item list), and an abstract presenter. The presenter's single loading flag
 * is shared by first-page searches and load-more requests.
 */
package unnamed;

import com.ralsadex.tcast.main.adapter.Data;

import java.util.List;

/**
 * Esports 数据获取契约接口
 */
public interface EsportsListContract {

    /**
     * 数据获取回调接口
     */
    interface ListCallback<T> {
        void onSuccess(T data);
        void onFailure();
    }

    /**
     * 数据获取功能的View接口
     */
    interface ListView2 {
        void showLoading();
        void hideLoading();
        void showEmpty();
        void setTotal(int total);
        void showMore();
        void showMoreError();
        void hideLoadMore();
        void hideRefresh();
        List<Data> getItems();
    }

    /**
     * 数据获取功能的Presenter基类
     */
    abstract class ListPresenter {
        protected ListView2 view;
        private boolean loading = false;

        /**
         * Calls view.showLoading during construction, so the view must be ready by then.
         */
        public ListPresenter(ListView2 view) {
            this.view = view;
            showLoading();
        }

        public void showLoading() {
            view.showLoading();
        }

        /**
         * The loading indicator is hidden before the guard, so it is hidden even when a request is
         * already running and this search is dropped.
         */
        public void search(String channelId) {
            view.hideLoading();
            if (!loading) {
                loading = true;
                fetchFirstPage(channelId);
            }
        }

        protected abstract void fetchFirstPage(String channelId);

        public void loadMore(int pageNo, int pageSize, String channelId) {
            // This shares the flag with search. While a first page is loading, a load-more call is
            // ignored rather than queued, and the reverse also holds.
            if (!loading) {
                loading = true;
                DebugLogger.getLogger().verbose("loadMoreData:" + pageNo+",pageSize:"+pageSize);
                fetchPage(pageNo,pageSize,channelId);
            }
        }
        protected abstract void fetchPage(int pageNo, int pageSize, String channelId);

        /**
         * Subclasses must call this on every outcome; otherwise both search and loadMore stay
         * blocked.
         */
        protected void resetLoading() {
            loading = false;
        }
    }
}
