/*
 * Builds the request for replacement videos. It is a Retrofit GET to the v3/renewal path on the
 * TCAST host, with getRequestMap() as the query map. renewalTemplateId and renewalCount come from
 * the constructor, while model and appVer are set when the object is created.
 */
package com.ralsadex.tcast.main.video.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.main.video.VideoReplaceResult;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 视频替换接口
 */
public class VideoReplaceApi extends BaseApi<VideoReplaceResult> {
    @ApiParam
    String model = "android";
    @ApiParam
    int appVer = AppUtils.getAppVersionCode();
    @ApiParam
    String renewalTemplateId;
    @ApiParam
    int renewalCount;

    public interface Api {
        @GET
        Flowable<VideoReplaceResult> of(@Url String url, @QueryMap Map<String, Object> params);
    }

    public VideoReplaceApi(String renewalTemplateId, int renewalCount) {
        this.renewalTemplateId = renewalTemplateId;
        this.renewalCount = renewalCount;
    }

    @Override
    public Flowable<VideoReplaceResult> build() {
        // Nothing is sent here; the returned Flowable performs the GET only when subscribed, under
        // Retrofit's RxJava adapter.
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v3/renewal"), getRequestMap());
    }
}
