/*
 * Fetches the search ranking with a GET to v1/searchrank on the configured host and emits a
 * TempRankBean. The class declares no @ApiParam fields of its own, so the query map holds only
 * what the inherited getRequestMap() supplies.
 */
package com.ralsadex.tcast.onlinevideo.search.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.tcast.databean.TempRankBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 将“搜索榜”API接口，以及访问接口实现统一管理，封装到SearchRankApi中，实现数据层与其他层的解耦
 */
public class SearchRankApi extends BaseApi<TempRankBean> {

    @Override
    public Flowable<TempRankBean> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v1/searchrank"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<TempRankBean> of(@Url String url, @QueryMap Map<String, Object> map);
    }
}
