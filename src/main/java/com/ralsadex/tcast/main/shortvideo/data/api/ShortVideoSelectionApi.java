/*
 * Describes one GET to shortVideo/v1/selection on the TCast host that yields a
 * ShortVideoSelectionResult. Besides the device id, the fixed model android and the app version
 * code, it carries a function id, a scroll mode, the current scroll cursor and a client type, all
 * fixed at construction. build() creates the Retrofit interface and passes getRequestMap() as the
 * query map. Nothing is sent until the returned Flowable is subscribed to.
 */
package com.ralsadex.tcast.main.shortvideo.data.api;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.main.video.ShortVideoSelectionResult;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class ShortVideoSelectionApi extends BaseApi<ShortVideoSelectionResult> {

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
    @ApiParam
    String clientType;

    public interface Api {
        @GET
        Flowable<ShortVideoSelectionResult> of(@Url String url, @QueryMap Map<String, Object> map);
    }

    public ShortVideoSelectionApi(String functionId, int scroll, String currentScroll, String clientType) {
        this.functionId = functionId;
        this.scroll = scroll;
        this.currentScroll = currentScroll;
        this.clientType = clientType;
    }

    @Override
    public Flowable<ShortVideoSelectionResult> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "shortVideo/v1/selection"), getRequestMap());
    }
}
