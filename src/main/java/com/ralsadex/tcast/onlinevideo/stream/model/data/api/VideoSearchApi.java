/*
 * Builds the paged video search request against the v2/search path on TCAST_HOST. The annotated
 * fields (channel, page, page size, a fixed "android" model and the app version code) come from
 * getRequestMap. The caller's filter conditions are then merged into the same map as extra query
 * parameters.
 */
package com.ralsadex.tcast.onlinevideo.stream.model.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.databean.TempSearchBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class VideoSearchApi extends BaseApi<TempSearchBean> {

    @ApiParam
    String channelId;

    HashMap filterConditions;
    @ApiParam
    int pageNo;

    @ApiParam
    int pageSize;

    @ApiParam
    String model = "android";

    @ApiParam
    int appVer = AppUtils.getAppVersionCode();

    public VideoSearchApi(String channelId, HashMap filterConditions, int pageNo, int pageSize) {
        this.channelId = channelId;
        this.filterConditions = filterConditions;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public Flowable<TempSearchBean> build() {
        Map<String, Object> conditionsAndParameters = getRequestMap();
        // putAll runs after the base parameters are collected, so a filter key equal to a base
        // parameter name overwrites that parameter's value.
        conditionsAndParameters.putAll(filterConditions);
        return this.<Api>createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v2/search"), conditionsAndParameters);
    }

    public interface Api {
        @GET
        Flowable<TempSearchBean> of(@Url String url, @QueryMap Map<String, Object> params);
    }
}
