/*
 * Describes a POST that sends device and app details as a JSON body to the v1/config/cast path on
 * TCAST_HOST and yields a CastConfigResp stream.
 */
package com.ralsadex.tcast.onlinedisk.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.onlinedisk.data.resp.CastConfigResp;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class GetCastConfig extends BaseApi<CastConfigResp> {

    @ApiParam(required = false)
    String systemVersion;
    @ApiParam(required = false)
    String versionCode;
    @ApiParam(required = false)
    String phoneModel;
    @ApiParam(required = false)
    String sysVer;
    /**
     * model and appVer lack required = false, unlike the other parameters. The constructor fills
     * them along with clientType and dnum, while systemVersion, versionCode, phoneModel and sysVer
     * stay null.
     */
    @ApiParam
    String model;
    @ApiParam
    String appVer;
    @ApiParam(required = false)
    String clientType;
    @ApiParam(required = false)
    String dnum;

    /**
     *
     * @param model   设备型号
     * @param appVer      app 版本
     * @param clientType   客户端类型
     * @param dnum        设备id
     */
    public GetCastConfig(String model, String appVer, String clientType, String dnum) {
        this.model=model;
        this.appVer=appVer;
        this.clientType=clientType;
        this.dnum=dnum;
    }

    @Override
    public Flowable<CastConfigResp> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST,"v1/config/cast"), getJsonBody());
    }

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<CastConfigResp> of(@Url String url, @Body RequestBody jsonBody);
    }
}
