/*
 * Builds a GET request to v1/videoresource on the TCAST host, parsed into TempPlayerTypeListBean.
 * It declares no @ApiParam fields of its own, so the query map is whatever the base class's
 * getRequestMap() yields.
 */
package com.ralsadex.tcast.main.config.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.tcast.databean.TempPlayerTypeListBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class VideoSourceApi extends BaseApi<TempPlayerTypeListBean> {

    @Override
    public Flowable<TempPlayerTypeListBean> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v1/videoresource"),
                getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<TempPlayerTypeListBean> of(@Url String url, @QueryMap Map<String, Object> body);
    }


}
