/*
 * Requests one person's detail record from the host's v1/getFamousDetail endpoint and emits it as
 * a Flowable of ActorDetailResult. The constructor fills the three @ApiParam fields. build() then
 * makes a Retrofit GET on the URL from getUrl and sends the map from getRequestMap() as query
 * arguments.
 */
package com.ralsadex.tcast.onlinevideo.presentation.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.onlinevideo.presentation.model.ActorDetailResult;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetFamousDetailApi extends BaseApi<ActorDetailResult> {


    public interface Api {
        @GET
        Flowable<ActorDetailResult> of(@Url String path, @QueryMap Map<String, Object> args);
    }

    @ApiParam
    String sourceId;
    @ApiParam
    String thirdId;
    @ApiParam
    String name;

    public GetFamousDetailApi(String sourceId, String thirdId,String name) {

        // Null arguments become empty strings, so no field holds null when the request is built.
        this.sourceId = sourceId == null ? "" : sourceId;
        this.thirdId = thirdId == null ? "" : thirdId;
        this.name = name == null ? "" : name;
    }

    @Override
    public Flowable<ActorDetailResult> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v1/getFamousDetail"),
                getRequestMap());
    }


}
