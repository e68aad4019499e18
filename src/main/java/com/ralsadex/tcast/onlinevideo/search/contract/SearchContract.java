/*
 * Defines the contract between the search results screen and its presenter. The view owns the list
 * of Data rows and offers refresh, error, toast and dialog hooks. A presenter holds the view from
 * construction until destroy() clears it, and it receives lifecycle and click callbacks.
 * Presenters fill the view's list and then call notifyDataChange().
 */
package com.ralsadex.tcast.onlinevideo.search.contract;

import android.content.Context;

import com.ralsadex.tcast.appinstall.AppsItemInfo;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.main.adapter.Data;

import java.util.List;

public class SearchContract {

    /**
     * getDataList() must return the live list, because presenters append rows to it directly.
     */
    public interface BaseSearchView {

        void notifyDataChange();

        List<Data> getDataList();

        Context getCurrentContext();

        void showToastTips(int statue);

        void showDialogTip(String layout, String errorText);

        void showToast(String text);

        void showError();

        void hideError();

    }

    /**
     * mView is set in the constructor and set to null by destroy(), after which isDestroyed()
     * returns true.
     */
    public static abstract class BasePresenter {

        protected BaseSearchView mView;

        public BasePresenter(BaseSearchView view) {
            mView = view;
        }

        /**
         * 当View被销毁时调用，清除Presenter中对mView对象的无效引用
         * 防止内存泄漏
         */
        public void destroy() {
            mView = null;
        }

        /**
         * 判断View是否已被销毁
         *
         * @return true - View被销毁
         * false - View没有被销毁
         */
        protected boolean isDestroyed() {
            return mView == null;
        }

        public abstract void onResume();

        public abstract void onPause();

        public abstract void onMovieClick(TempSearchDatasBean bean, int position);

        public abstract void onMovieMoreClick();

        public abstract void onAppIntoDetailClick(AppsItemInfo appsItemInfo);

        public abstract void onAppInstallOrOpenClick(AppsItemInfo appsItemInfo);

    }
}
