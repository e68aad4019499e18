/*
 * Requests the banner list with one GET to the banner path on the tcast host and returns it as a
 * Flowable. The query map given at construction is kept until build(), which joins host and path
 * through getUrl and hands both to a Retrofit interface.
 */
package com.ralsadex.tcast.settings.data.api;

import android.text.TextUtils;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.tcast.databean.TempBannerItemBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetBannerInfoApi extends BaseApi<GetBannerInfoApi.Entity> {

    private Map<String , Object> requestMap;

    public GetBannerInfoApi(Map<String, Object> requestMap) {
        this.requestMap=requestMap;
    }

    public static interface Api {
        @GET
        public Flowable<Entity> of(@Url String url, @QueryMap() Map<String, Object> map);
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class)
                .of(getUrl(HostConfig.TCAST_HOST,"tcast/v1/banner"), requestMap);
    }

    public static class Entity {
        public String errormsg;
        public String errorcode;
        public List<TempBannerItemBean> data;

        public boolean isSuccess() {
            return (TextUtils.equals("0",errorcode))&&(TextUtils.equals("success",errormsg));
        }
    }
}
