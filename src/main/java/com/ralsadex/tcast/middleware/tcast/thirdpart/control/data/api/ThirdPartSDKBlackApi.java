/*
 * Requests the SDK blacklist config from the tcast host as a GET to v2/config/sdk/blacklist and
 * emits the parsed reply through a Flowable. The constructor fills the app version, phone model
 * and system version, and build sends getRequestMap() as the query map.
 */
package com.ralsadex.tcast.middleware.tcast.thirdpart.control.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 第三方 SDK 黑名单接口
 */
public class ThirdPartSDKBlackApi extends BaseApi<ThirdPartSDKBlackApi.Entity> {

    /**
     * Fixed to "android" for every request.
     */
    @ApiParam
    String model = "android";

    @ApiParam
    String appVer;

    @ApiParam
    String phoneModel;

    @ApiParam
    String sysVer;

    public ThirdPartSDKBlackApi(String appVersion, String phoneModel, String sysVer) {
        this.appVer = appVersion;
        this.phoneModel = phoneModel;
        this.sysVer = sysVer;
    }

    @Override
    public Flowable<ThirdPartSDKBlackApi.Entity> build() {
        // The full address is formed from the tcast host and the path; the query map comes from
        // getRequestMap().
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v2/config/sdk/blacklist"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<ThirdPartSDKBlackApi.Entity> of(@Url String url, @QueryMap Map<String, Object> fields);
    }


    public static class Entity {
        public String errorcode;
        public String errormsg;

        /**
         * The blacklist entries returned by the server.
         */
        public List<String> data;
        public EntityeExtend extendData;


        public boolean isSuccess() {
            // Success only when errorcode is exactly "0"; a null or any other code gives false.
            return "0".equals(errorcode);
        }


    }

    public static class EntityeExtend {

        public Integer wanhuiSdk;

    }

}
