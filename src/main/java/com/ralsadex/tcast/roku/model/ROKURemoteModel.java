/*
 * Sends one remote-control key to the current device on each call to sendCommandPost, reading the
 * IP from ROKUDeviceManager every time. With no IP it opens the connect screen instead. On a
 * request error it asks the manager to ping the device.
 */
package com.ralsadex.tcast.roku.model;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.roku.data.api.ROKURemoteControlApi;
import com.ralsadex.tcast.roku.sdk.ROKUDeviceManager;

import io.reactivex.disposables.Disposable;

public class ROKURemoteModel {
    private static final String TAG = "ROKURemoteModel";

    private Context mContext;

    /**
     * Holds only the latest key request; each send replaces it, so release() cancels at most the
     * most recent one.
     */
    private Disposable disposable;

    public ROKURemoteModel(Context context) {
        mContext = context;
    }

    public void sendCommandPost(String param) {
        String mCurrentIp = ROKUDeviceManager.getInstance().getCurrentIp();
        LogUtils.d(TAG, "sendCommandPost: key = " + param + " mCurrentIp = " + mCurrentIp);

        if (TextUtils.isEmpty(mCurrentIp)) {
            Connect2Activity.startConnectActivity(mContext);
            return;
        }
        // onNext only logs the reply, since nothing in it is used here.
        disposable = ApiExecutor.execute(new ROKURemoteControlApi(mCurrentIp, param).build(), new ApiSubscriber<ROKURemoteControlApi.Entity>() {
            @Override
            public void onNext(ROKURemoteControlApi.Entity o) {
                LogUtils.d(TAG, "onNext: resp = " + o);
            }

            @Override
            public void onError(Throwable e) {
                // The ping label is the bare error text, without the call-name prefix that
                // ROKUChannelModel adds.
                ROKUDeviceManager.getInstance().pingROKUDeviceIp(e.toString());
            }
        });
    }

    public void release() {
        if (disposable != null)
            disposable.dispose();
    }
}
