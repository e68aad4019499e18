package com.ralsadex.tcast.detail.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.databean.TempDetailBean;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The detail of one video (sourceId, vid) at v3/detail on the TCAST host.
 */
public class VideoDetailApi extends BaseApi<TempDetailBean> {

    public interface Api {
        @GET
        Flowable<TempDetailBean> of(@Url String path, @QueryMap Map<String, Object> args);
    }

    @ApiParam
    String sourceId;
    @ApiParam
    String vid;

    public VideoDetailApi(String sourceId, String vid) {
        this.sourceId = sourceId == null ? "" : sourceId;
        this.vid = vid == null ? "" : vid;
    }

    @Override
    public Flowable<TempDetailBean> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v3/detail"), getRequestMap());
    }
}
