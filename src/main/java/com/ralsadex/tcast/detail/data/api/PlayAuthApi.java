package com.ralsadex.tcast.detail.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.databean.TempPhonePlayResult;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The addresses for playing one episode (vid) of a source and cover on the phone itself, at
 * v1/playAuth on the TCAST host.
 */
public class PlayAuthApi extends BaseApi<TempPhonePlayResult> {

    public interface Api {
        @GET
        Flowable<TempPhonePlayResult> of(@Url String path, @QueryMap Map<String, Object> args);
    }

    @ApiParam
    String sourceId;
    @ApiParam
    String vid;
    @ApiParam
    String coverId;

    public PlayAuthApi(String sourceId, String vid, String coverId) {
        this.sourceId = sourceId == null ? "" : sourceId;
        this.vid = vid == null ? "" : vid;
        this.coverId = coverId == null ? "" : coverId;
    }

    @Override
    public Flowable<TempPhonePlayResult> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v1/playAuth"), getRequestMap());
    }
}
