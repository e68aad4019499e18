/*
 * Contract for channel data: a success/failure callback, the view operations a screen must offer,
 * and an abstract presenter. The presenter holds the view and a single in-flight flag.
 */
package unnamed;

/**
 * Esports 数据获取契约接口
 */
public interface EsportsDataContract {

    /**
     * 数据获取回调接口
     */
    interface DataCallback<T> {
        void onSuccess(T data);
        void onFailure();
    }

    /**
     * 数据获取功能的View接口
     */
    interface DataView {
        void showLoading();
        void hideLoading();
        void showEmpty();
        void showData(EsportsChannelResponse response);
        void showRefreshing();
    }

    /**
     * 数据获取功能的Presenter基类
     */
    abstract class DataPresenter {
        protected DataView view;
        private boolean loading = false;

        /**
         * Shows the loading state during construction, so the view must be non-null and ready when
         * the presenter is built.
         */
        public DataPresenter(DataView view) {
            this.view = view;
            showLoading();
        }

        public void showLoading() {
            view.showLoading();
        }

        public void loadData() {
            view.showRefreshing();
            // showRefreshing runs on every call, but a fetch starts only when none is already
            // running. Subclasses must call resetLoading when a fetch finishes, or later calls
            // never fetch.
            if (!loading) {
                loading = true;
                fetchData();
            }
        }

        protected abstract void fetchData();

        protected void resetLoading() {
            loading = false;
        }
    }

}
