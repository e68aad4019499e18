/*
 * Builds a GET request for v1/preset on the TCAST host, adding only the base class's request map,
 * and yields the reply as a PresetResponse. PresetManager runs this request to load its preset
 * words.
 */
package com.ralsadex.tcast.main.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.tcast.home.model.PresetResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class PresetApi extends BaseApi<PresetResponse> {

    @Override
    public Flowable<PresetResponse> build() {
        return createApi(PresetApi.Api.class).of(getUrl(HostConfig.TCAST_HOST, "v1/preset"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<PresetResponse> of(@Url String url, @QueryMap Map<String, Object> body);
    }


}
