/*
 * Builds a form-encoded POST of a feedback report with a fixed type label to the v2/feedback path
 * on the TCast host, and returns the server reply as a Flowable of String. The constructor puts
 * the caller's description and two script versions into a Request, which also records device and
 * app details. build then takes a Retrofit service from createApi and passes it the URL from
 * getUrl and the map from getRequestMap.
 */
package com.ralsadex.tcast.allnet.activity.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.middleware.tcast.utils.DeviceUtil;
import com.ralsadex.tcast.middleware.utils.AppStorage;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class FeedbackApi extends BaseApi<String> {

    @ApiParam
    Request feedback;

    /**
     * Field initializers run before the constructor body, so the device model, app version code,
     * phone id and SDK name are read once, when the Request is created, not when build is called.
     */
    class Request {
        String type = "全网无法投屏报告";
        String phoneModel = DeviceUtil.getModel();
        int phoneTCastVersionCode = AppUtils.getAppVersionCode();
        String model = "android";
        String phoneId = AppStorage.getPhoneId();
        String phoneSystemVersion = DeviceUtil.getSDKVersionName();
        String desc;
        String jsVersion;
        String regularVersion;

        public Request(String desc, String jsVersion, String regularVersion) {
            this.desc = desc;
            this.jsVersion = jsVersion;
            this.regularVersion = regularVersion;
        }
    }

    public interface Api {
        @FormUrlEncoded
        @POST
        Flowable<String> of(@Url String url, @FieldMap Map<String, Object> params);
    }


    public FeedbackApi(String desc, String jsVersion, String regularVersion) {
        feedback = new Request(desc, jsVersion, regularVersion);
    }

    @Override
    public Flowable<String> build() {
        return createApi(Api.class).of(
                getUrl(HostConfig.TCAST_HOST, "v2/feedback"),
                getRequestMap());
    }
}
