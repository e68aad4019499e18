/*
 * Handles the result of a QR scan made to add a device to a family. setIntent stores the target
 * family id and onInit binds the view. onScanQRCodeSuccess checks the scanned text, sends a
 * BindDeviceApi request with the deviceId query parameter, and then closes the scan screen. The
 * scan screen closes on every path: rejected code, server error or network failure. On success the
 * response goes back to the previous screen as a result.
 */
package com.ralsadex.tcast.remotecast.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.remotecast.contract.IBase;
import com.ralsadex.tcast.remotecast.contract.IRemoteCast;
import com.ralsadex.tcast.remotecast.model.api.BindDeviceApi;
import com.ralsadex.tcast.remotecast.model.bean.FamilyResultResponse;

/**
 * 扫码界面Presenter实现类
 */
public class AddDeviceQRCodePresenterImp implements IRemoteCast.IQRPresenter {

    private IRemoteCast.IQRView mView;

    private String mFamilyId;

    private String TAG = "AddDeviceQRCodePresenterImp";

    @Override
    public void setIntent(Intent intent) {
        // An absent extra becomes an empty string, so the bind request is sent with "" rather than
        // null.
        mFamilyId = intent.getStringExtra("familyId");
        if (mFamilyId == null) mFamilyId = "";
    }

    @Override
    public void onInit(IBase.IView view) {
        mView = (IRemoteCast.IQRView) view;
    }

    @Override
    public void onRelease() {
        mView = null;
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.i(TAG, "获取到扫描结果" + result);
        // A result is accepted only if it contains all three substrings checked by
        // isTCastTVQRCode. Otherwise the error tip is shown and the screen closes without any
        // request.
        if (TextUtils.isEmpty(result) || !isTCastTVQRCode(result)) {
            LogUtils.i(TAG, "扫描结果无效");
            // 显示扫码无效信息
            mView.showErrorTip(R.string.tcast_remote_cast_invalid_qr_code);
            // 解析结果无效，退出扫码页面
            mView.finish();
            return;
        }

        Uri uri = Uri.parse(result);
        // The text is parsed as a URI. If the deviceId query parameter is missing or empty, the
        // request still goes out with "".
        String deviceId = uri.getQueryParameter("deviceId");
        if (TextUtils.isEmpty(deviceId)) deviceId = "";
        mView.showLoading(true);
        LogUtils.i(TAG, "请求绑定接口的参数 deviceId:" + deviceId + ", familyId: " + mFamilyId);
        ApiExecutor.execute(new BindDeviceApi(mFamilyId, deviceId).build(), new ApiSubscriber<FamilyResultResponse>() {
            @Override
            public void onNext(FamilyResultResponse familyResultResponse) {
                LogUtils.i(TAG, "绑定请求结果: "+familyResultResponse.getErrorcode());
                // The request is asynchronous, so onRelease may already have cleared the view. In
                // that case the response is only logged.
                if (mView == null) return;
                mView.showLoading(false);
                if (TextUtils.equals(familyResultResponse.getErrorcode(), "0")) {
                    // 返回数据给上一个界面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("deviceResult", familyResultResponse);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // Result code 1 carries the whole FamilyResultResponse under "deviceResult".
                    // It is set only when errorcode is "0". Any other code shows the server
                    // message and finishes without a result.
                    mView.setResult(1, intent);
                }else {
                    ToastUtils.showShort(familyResultResponse.getErrormsg());
                }
                mView.finish();
            }

            @Override
            public void onError(Throwable t) {
               LogUtils.i(TAG, "绑定请求服务器有故障或者网络不稳定");
               if (mView == null) return;
               mView.showLoading(false);
               mView.showErrorTip(R.string.tcast_msg_network_anomaly);
               mView.finish();
            }
        });
    }

    private boolean isTCastTVQRCode(String result) {
        // This is a plain substring test, not a URI parse. For example, a string with "ssid"
        // somewhere in it passes that part of the check no matter where it appears.
        return result.contains("tvtype") && result.contains("ip") && result.contains("ssid");
    }
}
