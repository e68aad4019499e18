/*
 * Builds the request for a page of selected videos. It is a Retrofit GET to the v3/selection path
 * on the TCAST host, with getRequestMap() passed as the query map. The constructor sets
 * functionId, t and pageNum. model is fixed to "android", and appVer is read from AppUtils when
 * the object is created.
 */
package com.ralsadex.tcast.main.video.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.main.video.VideoCommonResult;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 视频精选接口
 */
public class VideoListApi extends BaseApi<VideoCommonResult> {
    @ApiParam
    String model = "android";
    @ApiParam
    int appVer = AppUtils.getAppVersionCode();
    @ApiParam
    String functionId;
    @ApiParam
    long t;
    @ApiParam
    int pageNum;

    public interface Api {
        @GET
        Flowable<VideoCommonResult> of(@Url String url, @QueryMap Map<String, Object> params);
    }

    public VideoListApi(String functionId, long t, int pageNum) {
        this.functionId = functionId;
        this.t = t;
        this.pageNum = pageNum;
    }

    @Override
    public Flowable<VideoCommonResult> build() {
        // Api.of has no fixed path; the @Url argument supplies the address for each call. With
        // Retrofit's RxJava adapter, the GET runs only once the returned Flowable is subscribed.
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v3/selection"), getRequestMap());
    }
}
