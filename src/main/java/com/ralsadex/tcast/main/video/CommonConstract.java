/*
 * Contract between a list screen and its presenter: BaseView is what the presenter calls to
 * deliver refreshed or appended items and error or end states, and BasePresenter holds that view.
 * BasePresenter turns repeated refresh() and loadMore() calls into one request each through two
 * flags, which subclasses must clear with refreshComplete() and loadComplete() or every later call
 * is ignored. Results are posted to the main looper through runOnUiThread, and once destroy() has
 * cleared the view any queued result is dropped.
 */
package com.ralsadex.tcast.main.video;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class CommonConstract {
    public interface BaseView<T> {
        Context getContext();

        Activity getActivity();

        void moreData(List<T> data);

        void refeshData(List<T> data);

        void showNoMore();

        void showLoadError();

        void showError();

        void getHotData();

        List<T> getData();

    }

    public abstract static class BasePresenter {
        protected BaseView mView;//ui操作回掉
        private boolean refreshing = false;//回滚到顶部或下拉刷新的时候不允许重复调用
        private boolean loading = false;//加载时不允许重复刷新
        protected Handler uiHandler;

        public BasePresenter(BaseView view) {
            mView = view;
            uiHandler = new Handler(Looper.getMainLooper());
        }

        protected void runOnUiThread(Runnable runnable) {
            //因为网络请求为异步，loadmore的可能滑动到其他界面了，所以需要判断页面是否已经销毁
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    runnable.run();
                }
            });
        }

        /**
         * A second call before refreshComplete() returns without calling refreshActal, so only one
         * refresh runs at a time.
         */
        public void refresh() {
            if (refreshing) {
                return;
            }
            refreshing = true;
            refreshActal();
        }

        abstract protected void refreshActal();

        protected void refreshComplete() {
            refreshing = false;
        }

        public boolean isRefreshing() {
            return refreshing;
        }

        /**
         * Works like refresh(), with its own flag, so a load-more and a refresh can run at the
         * same time.
         */
        public void loadMore() {
            if (loading) {
                return;
            }
            loading = true;
            loadActal();
        }

        abstract protected void loadActal();

        protected void loadComplete() {
            loading = false;
        }

        public boolean isLoading() {
            return loading;
        }

        /**
         * After this, isDestroyed() is true and runOnUiThread drops every runnable that has not
         * run yet.
         */
        public void destroy() {
            mView = null;
        }

        protected boolean isDestroyed() {
            return mView == null;
        }

    }

}
