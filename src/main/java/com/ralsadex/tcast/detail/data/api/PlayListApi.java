package com.ralsadex.tcast.detail.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.databean.TempPlayListResult;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The episode list of one source of a video (sourceId, its cover id as vid) at v3/playlist on
 * the TCAST host.
 */
public class PlayListApi extends BaseApi<TempPlayListResult> {

    public interface Api {
        @GET
        Flowable<TempPlayListResult> of(@Url String path, @QueryMap Map<String, Object> args);
    }

    @ApiParam
    String sourceId;
    @ApiParam
    String vid;
    @ApiParam
    int flag = 1;

    public PlayListApi(String sourceId, String coverId) {
        this.sourceId = sourceId == null ? "" : sourceId;
        this.vid = coverId == null ? "" : coverId;
    }

    @Override
    public Flowable<TempPlayListResult> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v3/playlist"), getRequestMap());
    }
}
