/*
 * Describes the banner request. The fields marked @ApiParam hold the platform, the app version
 * code and the caller's function id. build() posts the base class's JSON body to the banner path
 * on the configured host through the Retrofit interface below, and returns a Flowable of
 * AppBannerResponse.
 */
package com.ralsadex.tcast.main.view.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * App 轮播图接口
 */
public class AppBannerApi extends BaseApi<AppBannerResponse> {

    @ApiParam
    String model = "android";

    @ApiParam
    int appVer = AppUtils.getAppVersionCode();

    @ApiParam
    String functionId;

    public AppBannerApi(String functionId) {
        this.functionId = functionId;
    }

    @Override
    public Flowable<AppBannerResponse> build() {
        Api api = createApi(Api.class);
        return api.of(getUrl(HostConfig.TCAST_HOST, "v1/selection/banner"),
                getJsonBody());
    }

    public interface Api {
        @POST
        Flowable<AppBannerResponse> of(@Url String url, @Body RequestBody body);
    }
}
