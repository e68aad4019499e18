/*
 * Describes a GET request to the v2/config/function path on the TCAST host and the shape of its
 * reply. The constructor stores client details in the @ApiParam fields. build() joins the path to
 * the host with getUrl and passes getRequestMap() as the query map. Retrofit then parses the reply
 * into Entity.
 */
package com.ralsadex.tcast.main.config.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.home.model.FunctionGroup;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class ConfigFunctionApi extends BaseApi<ConfigFunctionApi.Entity> {

    /**
     * Fixed to "android"; the constructor never changes it.
     */
    @ApiParam
    String model = "android";

    @ApiParam
    String appVer;

    /**
     * This is the only field in this class declared with required = false.
     */
    @ApiParam(required = false)
    String clientType;

    @ApiParam
    String phoneModel;

    @ApiParam
    String sysVer;

    public ConfigFunctionApi(String appVer, String clientType,
                             String phoneModel, String sysVer) {
        this.appVer = appVer;
        this.clientType = clientType;
        this.phoneModel = phoneModel;
        this.sysVer = sysVer;
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v2/config/function"),
                getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<Entity> of(@Url String url, @QueryMap Map<String, Object> body);
    }

    public static class Entity {
        public List<Data> data;
        public String errorcode;
        public String errormsg;

        /**
         * The reply counts as a success only when errorcode is exactly "0"; a null errorcode or
         * any other code is a failure.
         */
        public boolean isSuccess() {
            return "0".equals(errorcode);
        }

        public static class Data {
            public List<FunctionGroup> list;
            public String module;
            public String title;
        }
    }

}
