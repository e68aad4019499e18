/*
 * Requests v3/appSelection from the TCAST host by GET and parses the reply into AppSelectResult.
 * The constructor reads the last connected TV's JSON from ShareData. If that JSON is present and
 * parses, the default client type and device number are replaced with the values of that device.
 */
package com.ralsadex.tcast.main.data.api;

import android.text.TextUtils;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.tcast.main.model.AppSelectResult;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class AppSelectionApi extends BaseApi<AppSelectResult> {

    /**
     * Default that is kept when no device was saved or its JSON does not parse.
     */
    @ApiParam
    String clientType = "TCL-VM-TCAST-ANDROID";

    /**
     * Stays empty unless a saved device is found.
     */
    @ApiParam
    String dnum = "";

    public AppSelectionApi() {
        String json = ShareData.getShareStringData("lastConnectedDeviceJson");
        if (!TextUtils.isEmpty(json)) {
            // If parsing yields null, both fields keep their defaults.
            TCLDeviceInfo info = GsonUtils.fromJson(json, TCLDeviceInfo.class);
            if (info != null) {
                // The getter results are taken as they are, so a null from the device info
                // overwrites the default.
                clientType = info.getClientType();
                dnum = info.getTvDeviceNum();
            }
        }
    }

    @Override
    public Flowable<AppSelectResult> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v3/appSelection"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<AppSelectResult> of(@Url String url, @QueryMap Map<String, Object> body);
    }

}
