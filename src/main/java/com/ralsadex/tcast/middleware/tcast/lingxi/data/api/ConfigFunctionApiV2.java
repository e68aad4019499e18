/*
 * Describes a Retrofit GET call to the v1/config/function path on the TCAST host and maps the JSON
 * reply onto Entity, whose data holds a list of Function items. build joins host and path, takes
 * the query map from the base class and returns the reply as a Flowable.
 */
package com.ralsadex.tcast.middleware.tcast.lingxi.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.middleware.tcast.utils.Function;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class ConfigFunctionApiV2 extends BaseApi<ConfigFunctionApiV2.Entity> {

    @ApiParam
    String model = "android";
    @ApiParam
    String appVer = String.valueOf(AppUtils.getAppVersionCode());
    @ApiParam(required = false)
    String clientType;

    public ConfigFunctionApiV2(String clientType) {
        this.clientType = clientType;
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST,"v1/config/function"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<Entity> of(@Url String url, @QueryMap Map<String, Object> map);
    }

    public static class Entity {
        public String errorcode;
        public String errormsg;
        public List<Function> data;

        public boolean isSuccess() {
            // Only the exact string "0" counts as success; a null or any other code yields false.
            return "0".equals(errorcode);
        }
    }
}
