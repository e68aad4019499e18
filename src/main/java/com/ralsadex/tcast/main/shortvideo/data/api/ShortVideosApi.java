/*
 * Describes one GET to shortVideo/v1/videos on the TCast host that yields a VideoListResult. It
 * carries the device id, the model android and the app version code together with the function id,
 * scroll mode and cursor. VideoListPresenter uses scroll 0 with an empty cursor for the first
 * page, 1 with its forward cursor for refresh, and 2 with its back cursor for load-more.
 */
package com.ralsadex.tcast.main.shortvideo.data.api;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.main.video.VideoListResult;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class ShortVideosApi extends BaseApi<VideoListResult> {

    @ApiParam
    String userId = CA.of(TCastApi.class).getDeviceId();

    @ApiParam
    String model = "android";

    @ApiParam
    int appVer = AppUtils.getAppVersionCode();

    @ApiParam
    String functionId;
    @ApiParam
    int scroll;
    @ApiParam
    String currentScroll;

    public interface Api {
        @GET
        Flowable<VideoListResult> of(@Url String url, @QueryMap Map<String, Object> map);
    }

    public ShortVideosApi(String functionId, int scroll, String currentScroll) {
        this.functionId = functionId;
        this.scroll = scroll;
        this.currentScroll = currentScroll;
    }

    @Override
    public Flowable<VideoListResult> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "shortVideo/v1/videos"), getRequestMap());
    }
}
