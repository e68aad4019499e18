/*
 * Defines the contract between list screens and their presenters. BasePresenter keeps the view, a
 * main-looper Handler and a request-in-flight flag; init shows loading and calls loadData, which
 * runs the subclass's networkRequest only when no request is outstanding. Subclasses must call
 * networkRequestEnd when a request finishes, on success or failure, or every later loadData is
 * ignored. destroy() nulls the view, and isDestroyed and runOnUiThread treat that as the stop
 * signal.
 */
package com.ralsadex.tcast.main.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tcast.main.adapter.Data;

import java.util.List;

public class BaseConstract {
    public interface BaseView<T> {
        /**
         * 展示加载
         */
        void showLoading();

        /**
         * 隐藏加载
         */
        void hideLoading();

        /**
         * 展示错误
         */
        void showError();

        void onAdReceived();

        void onGetAdFailure();

        /**
         * get Context
         *
         * @return
         */
        Context getContext();

        /**
         * get view data
         *
         * @return
         */
        List<Data> getDataList();

        /**
         * Notify data changes
         */
        void notifyDataChange();

        /**
         * Set whether the banner has an update
         *
         * @param isHasUpdate
         */
        void setBannerHasUpdate(boolean isHasUpdate);
    }

    public static abstract class BasePresenter {
        protected BaseView mView;
        protected Handler uiHandler;
        /**
         * Set by loadData and cleared only by networkRequestEnd.
         */
        private boolean requesting = false;

        public BasePresenter(BaseView view) {
            mView = view;
            uiHandler = new Handler(Looper.getMainLooper());
        }

        protected void runOnUiThread(final Runnable runnable) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the task runs rather than when it is posted, so work queued
                    // before destroy() is skipped.
                    if (isDestroyed()) {
                        return;
                    }
                    runnable.run();
                }
            });
        }

        public void init() {
            mView.showLoading();
            loadData();
        }

        public void loadData() {
            if (requesting) {
                return;
            }
            requesting = true;
            networkRequest();
        }

        protected void networkRequestEnd() {
            requesting = false;
        }

        protected abstract void networkRequest();

        public void destroy() {
            mView = null;
        }

        protected boolean isDestroyed() {
            return mView == null;
        }

    }
}
