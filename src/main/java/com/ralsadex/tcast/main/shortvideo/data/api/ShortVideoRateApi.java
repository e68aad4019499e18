/*
 * Describes one GET to shortVideo/v1/rate on the TCast host. It sends the device id, the fixed
 * model android and the app version code along with the video id, rate and source id given to the
 * constructor. build() creates the Retrofit interface and passes getRequestMap() as the query map,
 * and the reply comes back as a raw String.
 */
package com.ralsadex.tcast.main.shortvideo.data.api;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.TCastApi;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class ShortVideoRateApi extends BaseApi<String> {

    /**
     * These defaults are read once per instance at construction, because field initializers run
     * before the constructor body assigns the three arguments.
     */
    @ApiParam
    String userId = CA.of(TCastApi.class).getDeviceId();

    @ApiParam
    String model = "android";

    @ApiParam
    int appVer = AppUtils.getAppVersionCode();

    @ApiParam
    String vid;
    @ApiParam
    int rate;
    @ApiParam
    String sourceId;

    public interface Api {
        @GET
        Flowable<String> of(@Url String url, @QueryMap Map<String, Object> map);
    }

    public ShortVideoRateApi(String vid, int rate, String sourceId) {
        this.vid = vid;
        this.rate = rate;
        this.sourceId = sourceId;
    }

    @Override
    public Flowable<String> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "shortVideo/v1/rate"), getRequestMap());
    }
}
