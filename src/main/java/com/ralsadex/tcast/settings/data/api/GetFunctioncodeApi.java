/*
 * Fetches function configuration entries as a Flowable with one GET to the config/function path on
 * the tcast host, the same path and ConfigFunctionBean reply type that GetConfigInfoApi uses.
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

public class GetFunctioncodeApi extends BaseApi<GetFunctioncodeApi.Entity>{

    /**
     * Passed as query parameters unchanged; a null map is accepted here and fails only when the
     * request is built.
     */
    private Map<String , Object> requestMap;

    public GetFunctioncodeApi(Map<String, Object> requestMap) {
        this.requestMap=requestMap;
    }

    public static interface Api {
        @GET
        public Flowable<Entity> of(@Url String url, @QueryMap() Map<String, Object> map);
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class)
                .of(getUrl(HostConfig.TCAST_HOST,"tcast/v1/config/function"), requestMap);
    }

    public static class Entity {
        public String errormsg;
        public String errorcode;
        public List<ConfigFunctionBean> data;

        public boolean isSuccess() {
            // errorcode "0" with errormsg "Success" fails, since the comparison is case-sensitive.
            return (TextUtils.equals("0",errorcode))&&(TextUtils.equals("success",errormsg));
        }
    }
}
