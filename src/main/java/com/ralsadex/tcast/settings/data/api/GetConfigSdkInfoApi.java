/*
 * Fetches SDK configuration entries from the config path on the tcast host and exposes the reply
 * as a Flowable whose Entity lists ConfigFunctionSdkBean items.
 */
package com.ralsadex.tcast.settings.data.api;

import android.text.TextUtils;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.tcast.settings.entity.ConfigFunctionSdkBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetConfigSdkInfoApi extends BaseApi<GetConfigSdkInfoApi.Entity>{

    /**
     * Stored unchanged and read only by build(), so changes made to the map before build() is
     * called show up in the request.
     */
    private Map<String , Object> requestMap;

    public GetConfigSdkInfoApi(Map<String, Object> requestMap) {
        this.requestMap=requestMap;
    }

    public static interface Api {
        @GET
        public Flowable<Entity> of(@Url String url, @QueryMap() Map<String, Object> map);
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class)
                .of(getUrl(HostConfig.TCAST_HOST,"tcast/v1/config"), requestMap);
    }

    public static class Entity {
        public String errormsg;
        public String errorcode;
        public List<ConfigFunctionSdkBean> data;

        /**
         * A null errorcode or errormsg gives false rather than an exception.
         */
        public boolean isSuccess() {
            return (TextUtils.equals("0",errorcode))&&(TextUtils.equals("success",errormsg));
        }
    }
}
