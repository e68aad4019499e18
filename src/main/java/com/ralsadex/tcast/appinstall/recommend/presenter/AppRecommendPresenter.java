/*
 * Loads the recommendation screen's banners and recommended apps through RequestUtil and pushes
 * the results or errors to the view. Each load first checks network availability. loadData fires
 * the banner and recommendation requests together, while loadRecommend reloads only the
 * recommendations. The two requests complete independently, and only the recommendation callbacks
 * end the loading state.
 */
package com.ralsadex.tcast.appinstall.recommend.presenter;

import android.content.Context;

import com.ralsadex.tcast.appinstall.recommend.contract.AppRecommendContract;
import com.ralsadex.tcast.appinstall.recommend.model.AppBannerBean;
import com.ralsadex.tcast.appinstall.recommend.model.AppRecommendBean;
import com.ralsadex.tcast.databean.app.TempAppItemBean;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.MyLogger;
import com.ralsadex.tcast.util.RequestUtil;

import java.util.List;

public class AppRecommendPresenter implements AppRecommendContract.IAppRecommendPresenter {

    private final RequestUtil mRequestUtil;
    private AppRecommendContract.IAppRecommendView mView;
    private Context mContext;

    public AppRecommendPresenter(AppRecommendContract.IAppRecommendView pRecommendView) {
        mView = pRecommendView;
        // The view must already return a non-null Context when the presenter is built. Only its
        // application context is kept, which outlives the view.
        mContext = pRecommendView.context().getApplicationContext();
        mRequestUtil = RequestUtil.getInstance(mContext);
    }

    @Override
    public void onInit() {
        // Only reports a missing network and starts no request, so callers still need loadData to
        // fetch content.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            mView.showNetError();
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void loadData(boolean pFromSwipeRefresh) {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            mView.showNetError();
        } else {
            // A swipe refresh skips loading(). recommend() receives the same flag, so it also
            // skips the matching unloading().
            if (!pFromSwipeRefresh) {
                mView.loading();
            }

            // Both requests start at once, and their callbacks may arrive in either order.
            banners();
            recommend(pFromSwipeRefresh);
        }
    }

    @Override
    public void loadRecommend() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            mView.showNetError();
        } else {
            // loading() is always shown here, and passing false makes recommend call unloading()
            // on both success and error.
            mView.loading();
            recommend(false);
        }
    }

    private void recommend(boolean pFromSwipeRefresh) {
        mRequestUtil.getAppRecommendInfos(new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                if (!pFromSwipeRefresh) {
                    mView.unloading();
                }

                // A null list, an empty list and an empty content list all end in
                // showRecommendError. Only a non-empty content list reaches onRecommendReceived.
                if (list == null) {
                    mView.showRecommendError();
                } else {
                    MyLogger.yLog().i("Recommend size: " + list.size());

                    if (list == null || list.size() <= 0) {
                        MyLogger.yLog().i("Recommend is empty");
                        mView.showRecommendError();
                    } else {
                        // Only the first element is used, and it is cast to AppRecommendBean. The
                        // response must hold that type at index 0, and its getResult() must be
                        // non-null.
                        AppRecommendBean recommendBean = (AppRecommendBean) list.get(0);
                        AppRecommendBean.ResultBean resultBean = recommendBean.getResult();
                        List<TempAppItemBean> recommendItemBeanList = resultBean.getContent();

                        if (recommendItemBeanList == null || recommendItemBeanList.isEmpty()) {
                            mView.showRecommendError();
                        } else {
                            mView.onRecommendReceived(recommendItemBeanList);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse() {
                if (!pFromSwipeRefresh) {
                    mView.unloading();
                }

                mView.showRecommendError();
                MyLogger.yLog().i("onErrorResponse");
            }
        });
    }

    private void banners() {
        mRequestUtil.getAppBannerInfos(new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                if (list == null) {
                    mView.showBannerError();
                } else {
                    MyLogger.yLog().i("Banner size: " + list.size());

                    if (list == null || list.size() <= 0) {
                        MyLogger.yLog().i("Banner is empty");
                        mView.showBannerError();
                    } else {
                        // Only the first element is read, and it is cast to AppBannerBean.
                        AppBannerBean bannerBean = (AppBannerBean) list.get(0);
                        List<AppBannerBean.AppBannerItemBean> result = bannerBean.getResult();

                        // A null result shows nothing, neither banners nor an error. An empty but
                        // non-null list is still passed to onBannerReceived.
                        if (result != null) {
                            mView.onBannerReceived(result);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse() {
                // A banner failure never calls unloading(), because the loading state is closed
                // only by the recommendation callbacks.
                mView.showBannerError();
                MyLogger.yLog().i("onErrorResponse");
            }
        });
    }
}
