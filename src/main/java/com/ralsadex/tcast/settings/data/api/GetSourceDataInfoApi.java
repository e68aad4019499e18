/*
 * Sends a search query as one GET to the search path on the tcast host and returns the result as a
 * Flowable of Entity, whose data is a single SearchVideoDataBean rather than a list.
 */
package com.ralsadex.tcast.settings.data.api;

import android.text.TextUtils;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.tcast.settings.entity.SearchVideoDataBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetSourceDataInfoApi extends BaseApi<GetSourceDataInfoApi.Entity> {

    /**
     * Becomes the query string of the search request; no parameter is added or checked in this
     * class.
     */
    private Map<String , Object> requestMap;

    public GetSourceDataInfoApi(Map<String, Object> requestMap) {
        this.requestMap=requestMap;
    }

    public static interface Api {
        @GET
        public Flowable<Entity> of(@Url String url, @QueryMap() Map<String, Object> map);
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class)
                .of(getUrl(HostConfig.TCAST_HOST,"tcast/v1/search"), requestMap);
    }

    public static class Entity {
        public String errormsg;
        public String errorcode;
        public SearchVideoDataBean data;

        /**
         * Success needs errorcode "0" and errormsg "success" together; null fields give false.
         */
        public boolean isSuccess() {
            return (TextUtils.equals("0",errorcode))&&(TextUtils.equals("success",errormsg));
        }
    }
}
