/*
 * Fetches a VideoDetailBean from the detail path on the tcast host, with the constructor's query
 * map as the request parameters, and emits the decoded Entity through a Flowable.
 */
package com.ralsadex.tcast.settings.data.api;

import android.text.TextUtils;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.tcast.settings.entity.VideoDetailBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetVideoDetailApi extends BaseApi<GetVideoDetailApi.Entity>{

    private Map<String , Object> requestMap;

    /**
     * The map is kept as given and read in build(); a null map is accepted here and fails only
     * when Retrofit builds the request.
     */
    public GetVideoDetailApi(Map<String, Object> requestMap) {
        this.requestMap=requestMap;
    }

    public static interface Api {
        @GET
        public Flowable<Entity> of(@Url String url, @QueryMap() Map<String, Object> map);
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class)
                .of(getUrl(HostConfig.TCAST_HOST,"tcast/v1/detail"), requestMap);
    }

    public static class Entity {
        public String errormsg;
        public String errorcode;
        public VideoDetailBean data;

        /**
         * errorcode "0" alone is not enough: errormsg must also equal "success" exactly.
         */
        public boolean isSuccess() {
            return (TextUtils.equals("0",errorcode))&&(TextUtils.equals("success",errormsg));
        }
    }
}
