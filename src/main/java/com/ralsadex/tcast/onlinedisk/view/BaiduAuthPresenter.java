/*
 * Sends two HTTP requests through ApiExecutor and passes their results to the view. The user-info
 * request is always sent, and its result goes to a success or failure callback. The cast-config
 * request is sent only when a device is connected and reports its info. It is built from that
 * device's app version code, client type and device number, and its errors are only logged. init
 * and destroy are empty, and the only thing the presenter holds is the view reference.
 */
package com.ralsadex.tcast.onlinedisk.view;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.onlinedisk.data.api.GetCastConfig;
import com.ralsadex.tcast.onlinedisk.data.api.GetUserInfoApi;
import com.ralsadex.tcast.onlinedisk.data.resp.CastConfigResp;
import com.ralsadex.tcast.onlinedisk.data.resp.UserInfoResp;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

public class BaiduAuthPresenter implements BaiduAuthContract.Presenter {

    private static final String TAG = BaiduAuthPresenter.class.getSimpleName();
    private final BaiduAuthContract.View mView;

    /**
     * The method name passed to GetUserInfoApi along with the token.
     */
    private static final String INFO_METHOD = "uinfo";

    public BaiduAuthPresenter(BaiduAuthContract.View view){
        mView = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void requestBaiduUserInfo(String token) {
        ApiExecutor.execute(
                new GetUserInfoApi(INFO_METHOD, token).build(),
                new ApiSubscriber<UserInfoResp>(){
                    @Override
                    public void onError(Throwable e) {
                        // Every error reaching onError becomes the same failure callback, and the
                        // Throwable's detail is dropped.
                        mView.onGetUserInfoFailure();
                    }

                    @Override
                    public void onNext(UserInfoResp userInfoResp) {
                        // Passed on even if null. The view then skips the account fields but still
                        // loads the category icons.
                        mView.onGetUserInfoSuccess(userInfoResp);
                    }
                });
    }

    @Override
    public void getConfigCast() {
        // With no connected device, or no info for it, no request is made and onGetFilterSupport
        // is never called, so BasicManager's filter keeps its previous value.
        if (!TCLDeviceManager.getInstance().isConnected()) {
            return;
        }
        TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        if (deviceInfo == null) {
            return;
        }

        String appVersionCode = deviceInfo.getAppVersionCode();
        String clientType = deviceInfo.getClientType();
        String tvDeviceNum = deviceInfo.getTvDeviceNum();
        ApiExecutor.execute(
                new GetCastConfig("android", appVersionCode, clientType, tvDeviceNum).build(),
                new ApiSubscriber<CastConfigResp>() {
                    @Override
                    public void onError(Throwable e) {
                        // Config errors are logged at debug level only, and the view is not told.
                        LogUtils.d(TAG, e.getMessage());
                    }

                    @Override
                    public void onNext(CastConfigResp castConfigResp) {
                        // If any level of the reply is missing, the response is silently dropped.
                        // The filter itself is not checked, so a null filter is still passed to
                        // the view.
                        if (castConfigResp != null && castConfigResp.getData() != null && castConfigResp.getData().getBaidupan() != null) {
                            mView.onGetFilterSupport(castConfigResp.getData().getBaidupan().getFilter());
                        }
                    }
                }
        );
    }
}
