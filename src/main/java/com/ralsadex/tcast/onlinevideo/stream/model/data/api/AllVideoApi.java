/*
 * Builds a GET request to a URL chosen by the caller, carrying the page number as a query
 * parameter.
 */
package com.ralsadex.tcast.onlinevideo.stream.model.data.api;

import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.databean.TempSearchBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class AllVideoApi extends BaseApi<TempSearchBean> {

    @ApiParam
    int pageNo;

    String url;

    public AllVideoApi(String url, int pageNo) {
        this.url = url;
        this.pageNo = pageNo;
    }

    @Override
    public Flowable<TempSearchBean> build() {
        return this.<Api>createApi(Api.class).of(url, getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<TempSearchBean> of(@Url String url, @QueryMap Map<String, Object> params);
    }
}
