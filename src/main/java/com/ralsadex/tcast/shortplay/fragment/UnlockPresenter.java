/*
 * Talks to the server for the unlock dialog: init queries the user's info and delivers it through
 * notifyUserInfo, and recordAutoConsume sends the auto-consume choice. Each call builds its own
 * subscriber and passes it, with the built API request, to ApiExecutor. Failures are only logged
 * and the view is not told, so after a failed query the dialog keeps no user info.
 */
package com.ralsadex.tcast.shortplay.fragment;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.shortplay.data.api.AutoConsumeApi;
import com.ralsadex.tcast.shortplay.data.api.QueryUserInfoApi;
import com.ralsadex.tcast.shortplay.data.resp.AutoConsumeResp;
import com.ralsadex.tcast.shortplay.data.resp.UserInfoResp;

/**
 * 解锁
 */
public class UnlockPresenter implements UnlockContract.Presenter {
    private static final String TAG = UnlockPresenter.class.getSimpleName();
    private final UnlockContract.View mView;

    public UnlockPresenter(UnlockContract.View view) {
        mView = view;
    }

    @Override
    public void recordAutoConsume(boolean flag) {
        ApiSubscriber<AutoConsumeResp> subscriber = new ApiSubscriber<AutoConsumeResp>() {
            @Override
            public void onNext(AutoConsumeResp AutoConsumeResp) {
                // The result is only logged; the dialog neither waits for it nor reacts to it.
                if (AutoConsumeResp != null && AutoConsumeResp.isOK()) {
                    LogUtils.d(TAG, "recordAutoConsume success");
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.e(TAG, "onError = " + t.getMessage());
            }

        };

        ApiExecutor.execute(new AutoConsumeApi(flag).build(), subscriber);
    }

    @Override
    public void queryUserInfo() {
        ApiSubscriber<UserInfoResp> subscriber = new ApiSubscriber<UserInfoResp>() {
            @Override
            public void onNext(UserInfoResp UserInfoResp) {
                // A null response or null data is ignored, just like an error, which leaves the
                // view's user info null.
                if (UserInfoResp != null && UserInfoResp.getData() != null) {
                    mView.notifyUserInfo(UserInfoResp.getData());
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.e(TAG, "onError = " + t.getMessage());
            }

        };

        ApiExecutor.execute(new QueryUserInfoApi().build(), subscriber);
    }


    @Override
    public void destroy() {

    }

    @Override
    public void init() {
        // The dialog calls init right after building its views, so the query starts as soon as the
        // dialog is created.
        queryUserInfo();
    }
}
