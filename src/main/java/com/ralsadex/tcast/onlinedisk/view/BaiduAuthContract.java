/*
 * Pairs the view's callbacks with the presenter's requests: requestBaiduUserInfo is answered by
 * onGetUserInfoSuccess or onGetUserInfoFailure, and getConfigCast is answered by
 * onGetFilterSupport.
 */
package com.ralsadex.tcast.onlinedisk.view;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.ff.component.frame.mvp.contract.BaseView;
import com.ralsadex.tcast.onlinedisk.data.entity.Filter;
import com.ralsadex.tcast.onlinedisk.data.resp.UserInfoResp;

public interface BaiduAuthContract {

    interface View extends BaseView {
        void onGetUserInfoSuccess(UserInfoResp userInfo);
        void onGetUserInfoFailure();
        void onGetFilterSupport(Filter filterSupport);
    }

    interface Presenter extends BasePresenter {
        void requestBaiduUserInfo(String token);
        void getConfigCast();
    }
}
