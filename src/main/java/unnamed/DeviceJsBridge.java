/*
 * Answers page JavaScript queries with JSON strings: one describes this phone and app, the other
 * gives the client type of the last connected TV.
 */
package unnamed;

import com.ralsadex.tcast.util.JSONUtils;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.ralsadex.tcast.NScreenApplication;

/**
 * 跟js交互同享，不可随意混淆
 */
public class DeviceJsBridge {
    @JavascriptInterface
    public String getBasicInfo() {
        PhoneInfo deviceInfo = new PhoneInfo();
        BasicDeviceInfo data = new BasicDeviceInfo();
        data.sysType = "Android";
        data.phoneType = deviceInfo.getModel();
        data.Android_ID = deviceInfo.getAndroidId();
        // The imei field is filled from NetworkUtil.getUuid, not from PhoneInfo.
        data.imei = NetworkUtil.getUuid(NScreenApplication.appContext);
        data.mac = deviceInfo.getMacAddress();
        data.appVersion = deviceInfo.getVersionName();
        // Concatenated with an empty string, so the numeric code is sent as a JSON string.
        data.appVersionCode = "" + deviceInfo.getVersionCode();
        data.datasource = deviceInfo.getChannel();
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    @JavascriptInterface
    public String getLastConnectedDeviceInfo() {
        // Returns an empty string, not JSON, when no device is known or the device reports no
        // client type.
        String json = "";
        TCLDeviceInfo device = NetworkUtil.getLastConnectedDevice();
        if (device != null) {
            String version = device.getClientType();
            if (version != null) {
                TvClientInfo info = new TvClientInfo();
                info.setTvClientType(version);
                json = JSONUtils.toJson(info);
            }
        }
        return json;
    }
}
