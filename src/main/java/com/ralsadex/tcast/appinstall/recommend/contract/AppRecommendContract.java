/*
 * Pairs the view and presenter interfaces for the app recommendation screen. The presenter loads
 * banners and recommended apps, then drives the view through loading, data, error and toast
 * callbacks. context() lets the presenter reach an Android Context through the view.
 */
package com.ralsadex.tcast.appinstall.recommend.contract;

import android.content.Context;

import com.ralsadex.tcast.appinstall.recommend.model.AppBannerBean;
import com.ralsadex.tcast.databean.app.TempAppItemBean;

import java.util.List;

public class AppRecommendContract {
    public interface IAppRecommendView {
        void onBannerReceived(List<AppBannerBean.AppBannerItemBean> pAppBannerItemBeans);

        void onRecommendReceived(List<TempAppItemBean> pAppItemBeans);

        void loading();

        void unloading();

        void showNetError();

        void showBannerError();

        void showRecommendError();

        void showToast(String pMsg);

        Context context();
    }

    public interface IAppRecommendPresenter {
        void onInit();

        void onRelease();

        void loadData(boolean pFromSwipeRefresh);

        void loadRecommend();
    }
}
