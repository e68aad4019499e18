/*
 * Fetches region configuration from the config/region path on the tcast host. Unlike the list
 * endpoints, the reply's data is one GlobalConfig object, returned inside Entity through a
 * Flowable.
 */
package com.ralsadex.tcast.settings.data.api;

import android.text.TextUtils;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.tcast.middleware.data.entity.GlobalConfig;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetRegionInfoApi extends BaseApi<GetRegionInfoApi.Entity>{

    /**
     * Held by reference and read in build(); entries added before that call are sent.
     */
    private Map<String , Object> requestMap;

    public GetRegionInfoApi(Map<String, Object> requestMap) {
        this.requestMap=requestMap;
    }

    public static interface Api {
        @GET
        public Flowable<Entity> of(@Url String url, @QueryMap() Map<String, Object> map);
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class)
                .of(getUrl(HostConfig.TCAST_HOST,"tcast/v1/config/region"), requestMap);
    }

    public static class Entity {
        public String errormsg;
        public String errorcode;
        public GlobalConfig data;

        /**
         * Returns false whenever either field is null or differs from "0" and "success"; data is
         * not examined.
         */
        public boolean isSuccess() {
            return (TextUtils.equals("0",errorcode))&&(TextUtils.equals("success",errormsg));
        }
    }
}
