/*
 * Describes one GET request for voice-tip data. build() joins the TCAST_HOST base with
 * "v1/prompt", sends getRequestMap() as query parameters and returns the parsed response as a
 * Flowable.
 */
package com.ralsadex.tcast.remotecontrol.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.databean.TempVoiceTipsBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class PromtApi extends BaseApi<TempVoiceTipsBean> {

    @ApiParam
     String language;

    public PromtApi(String language) {
        this.language = language;
    }

    @Override
    public Flowable<TempVoiceTipsBean> build() {
        return createApi(Api.class)
                .of(getUrl(HostConfig.TCAST_HOST, "v1/prompt"), getRequestMap());
    }


    public interface Api {
        @GET
        Flowable<TempVoiceTipsBean> of(@Url String url, @QueryMap Map<String, Object> map);
    }
}
