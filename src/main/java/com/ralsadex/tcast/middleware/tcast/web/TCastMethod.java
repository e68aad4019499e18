/*
 * Base JS bridge that returns the phone's basic info and the last connected TV as JSON strings;
 * HelpWebViewActivity's bridge extends it, so the page gets both sets.
 */
package com.ralsadex.tcast.middleware.tcast.web;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.tcast.middleware.tcast.utils.DeviceUtil;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;
import com.ralsadex.tcast.middleware.utils.AppStorage;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

public class TCastMethod {


    @JavascriptInterface
    public String getBasicInfo() {
        // The MAC field is always sent empty; the version code is turned into a string.
        BasicInfo info = new BasicInfo();
        info.sysType = "Android";
        info.phoneType = DeviceUtil.getModel();
        info.Android_ID = DeviceUtil.getAndroidID();
        info.imei = AppStorage.getPhoneId();
        info.mac = "";//暂时获取不到
        info.appVersion = AppUtils.getAppVersionName();
        info.appVersionCode = "" + AppUtils.getAppVersionCode();
        info.datasource = DeviceUtil.getFlavor();
        return new Gson().toJson(info);
    }

    @JavascriptInterface
    public String getLastConnectedDeviceInfo() {
        // Returns an empty string, not null, when no usable TV record exists.
        String tvParam = "";
        TVDeviceInfo tvDeviceInfo = getTvDeviceInfo();
        if (tvDeviceInfo != null) {
            tvParam = GsonUtils.toJson((tvDeviceInfo));
        }

        return tvParam;
    }

    /**
     * Returns null when there is no last device or its client type is null; the device number may
     * still be null.
     */
    public static TVDeviceInfo getTvDeviceInfo() {
        TCLDeviceInfo deviceInfo = SystemHelp.getLastConnectedDeviceInfo();

        if (deviceInfo != null){
            String clientType = deviceInfo.getClientType();
            String deviceId = deviceInfo.getTvDeviceNum();
            if (clientType != null) {
                TVDeviceInfo tvParamInfo = new TVDeviceInfo();
                tvParamInfo.setTvClientType(clientType);
                tvParamInfo.setDnum(deviceId);
                return tvParamInfo;
            }

        }
        return null;
    }

}
