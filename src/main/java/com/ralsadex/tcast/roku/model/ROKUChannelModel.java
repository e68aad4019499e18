/*
 * Issues install, launch and channel-list requests to the current device, reading its IP from
 * ROKUDeviceManager at each call rather than storing it. Replies arrive through ApiSubscriber. Any
 * request error makes the manager ping the device, with a label naming the failed call.
 * Channel-list results go back through CallBack, while launch and install only log the reply.
 */
package com.ralsadex.tcast.roku.model;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.roku.data.api.ROKUGetChannelApi;
import com.ralsadex.tcast.roku.data.api.ROKULaunchChannelApi;
import com.ralsadex.tcast.roku.sdk.ROKUDeviceManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * One Disposable serves the launch and install calls and another serves the channel list. Each request
 * overwrites its own, so release() cancels the most recent of each.
 */
public class ROKUChannelModel {
    private static final String TAG = "ROKUChannelModel";

    /**
     * Used only to open the connect screen when launchChannel finds no device IP.
     */
    private Context mContext;

    private Disposable disposable;

    private Disposable channelDisposable;

    public ROKUChannelModel(Context context) {
        mContext = context;
    }

    /**
     * With no known device IP this returns silently, unlike launchChannel, which sends the user to
     * the connect screen.
     */
    public void installApp(String appId) {
        String mCurrentIp = ROKUDeviceManager.getInstance().getCurrentIp();
        LogUtils.d(TAG, "installApp: mCurrentIp = " + mCurrentIp);
        if (TextUtils.isEmpty(mCurrentIp)) {
            return;
        }
        final String action = "install";
        disposable = ApiExecutor.execute(new ROKULaunchChannelApi(mCurrentIp, action, appId).build(), new ApiSubscriber<ROKULaunchChannelApi.Entity>() {
            @Override
            public void onNext(ROKULaunchChannelApi.Entity o) {
                LogUtils.d(TAG, "resp = " + o);
            }

            @Override
            public void onError(Throwable e) {
                ROKUDeviceManager.getInstance().pingROKUDeviceIp("installChannel " + e.toString());
            }
        });
    }

    public void launchChannel(String appId) {
        String mCurrentIp = ROKUDeviceManager.getInstance().getCurrentIp();
        LogUtils.d(TAG, "launchChannel: mCurrentIp = " + mCurrentIp);
        if (TextUtils.isEmpty(mCurrentIp)) {
            Connect2Activity.startConnectActivity(mContext);
            return;
        }
        final String action = "launch";
        disposable = ApiExecutor.execute(new ROKULaunchChannelApi(mCurrentIp, action, appId).build(), new ApiSubscriber<ROKULaunchChannelApi.Entity>() {
            @Override
            public void onNext(ROKULaunchChannelApi.Entity o) {
                LogUtils.d(TAG, "onNext: resp = " + o);
            }

            @Override
            public void onError(Throwable e) {
                ROKUDeviceManager.getInstance().pingROKUDeviceIp("launchChannel " + e.toString());
            }
        });
    }

    /**
     * Unlike the other two calls, this one neither checks the IP nor opens the connect screen
     * before sending. A null callBack is allowed: the request still runs and a failure still
     * triggers the ping.
     */
    public void getChannelInfo(CallBack callBack) {
        String mCurrentIp = ROKUDeviceManager.getInstance().getCurrentIp();
        channelDisposable = ApiExecutor.execute(new ROKUGetChannelApi(mCurrentIp).build(), new ApiSubscriber<ROKUGetChannelApi.Entity>() {
            @Override
            public void onNext(ROKUGetChannelApi.Entity o) {
                if (callBack != null) {
                    callBack.getDataSuccess(o.getList());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    // Throwable.getMessage() may return null, so getDataFailed can receive null.
                    callBack.getDataFailed(e.getMessage());
                }
                // The ping runs after the callback, and it runs whether or not a callback was
                // given.
                ROKUDeviceManager.getInstance().pingROKUDeviceIp("getChannelInfo =  " + e.toString());
            }
        });
    }

    /**
     * Call this when the owner is finished, so that late replies no longer reach the subscribers;
     * disposing a request that has already completed has no effect.
     */
    public void release() {
        if (disposable != null)
            disposable.dispose();
        if (channelDisposable != null)
            channelDisposable.dispose();
    }

    public interface CallBack {
        void getDataSuccess(List<ROKUChannelBean> resultsBean);

        void getDataFailed(String errInfo);
    }
}
