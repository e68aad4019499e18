/*
 * Builds the GET request for the filter categories of one channel against the v1/terms path on
 * TCAST_HOST, with channelId sent through the request map.
 */
package com.ralsadex.tcast.onlinevideo.stream.model.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.onlinevideo.stream.model.StreamFilterConditionResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class TermsApi extends BaseApi<StreamFilterConditionResponse> {

    @ApiParam
    String channelId;

    public TermsApi(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public Flowable<StreamFilterConditionResponse> build() {
        // With @Url, Retrofit uses the URL from getUrl as given, and @QueryMap appends each entry
        // of getRequestMap as a query parameter.
        return this.<Api>createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v1/terms"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<StreamFilterConditionResponse> of(@Url String url, @QueryMap Map<String, Object> params);
    }
}
