/*
 * Fetches recommended videos from the recommended path on the tcast host with one GET; build()
 * pairs the composed URL with the query map from the constructor, and the reply's data decodes
 * into a list of VideoDataBean.
 */
package com.ralsadex.tcast.settings.data.api;

import android.text.TextUtils;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.tcast.settings.entity.VideoDataBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetRecommendInfoApi extends BaseApi<GetRecommendInfoApi.Entity> {

    private Map<String , Object> requestMap;

    public GetRecommendInfoApi(Map<String, Object> requestMap) {
        this.requestMap=requestMap;
    }

    public static interface Api {
        @GET
        public Flowable<Entity> of(@Url String url, @QueryMap() Map<String, Object> map);
    }

    @Override
    public Flowable<Entity> build() {
        // Each build() call yields a new Flowable, all sharing the one stored map.
        return createApi(Api.class)
                .of(getUrl(HostConfig.TCAST_HOST,"tcast/v1/recommended"), requestMap);
    }

    public static class Entity {
        public String errormsg;
        public String errorcode;
        public List<VideoDataBean> data;

        /**
         * For a reply with errorcode "0" and errormsg "success" this returns true; data may still
         * be empty or null, which this does not check.
         */
        public boolean isSuccess() {
            return (TextUtils.equals("0",errorcode))&&(TextUtils.equals("success",errormsg));
        }
    }
}
