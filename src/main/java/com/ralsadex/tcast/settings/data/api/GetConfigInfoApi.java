/*
 * Fetches function configuration entries from the config/function path on the tcast host as a
 * Flowable. The constructor stores the caller's query map, build() sends it with the composed URL,
 * and the reply decodes into Entity, whose data holds ConfigFunctionBean items.
 */
package com.ralsadex.tcast.settings.data.api;

import android.text.TextUtils;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.tcast.settings.entity.ConfigFunctionBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetConfigInfoApi extends BaseApi<GetConfigInfoApi.Entity>{

    private Map<String , Object> requestMap;

    public GetConfigInfoApi(Map<String, Object> requestMap) {
        this.requestMap=requestMap;
    }

    public static interface Api {
        @GET
        public Flowable<Entity> of(@Url String url, @QueryMap() Map<String, Object> map);
    }

    @Override
    public Flowable<Entity> build() {
        // Nothing is sent here; the request runs when the returned Flowable is subscribed.
        return createApi(Api.class)
                .of(getUrl(HostConfig.TCAST_HOST,"tcast/v1/config/function"), requestMap);
    }

    public static class Entity {
        public String errormsg;
        public String errorcode;
        public List<ConfigFunctionBean> data;

        /**
         * Both checks must pass: errorcode "1" with errormsg "success" still returns false.
         */
        public boolean isSuccess() {
            return (TextUtils.equals("0",errorcode))&&(TextUtils.equals("success",errormsg));
        }
    }
}
