/*
 * Describes one GET request for the waterfall layout's app resources. The constructor copies ten
 * device values from a TvDeviceInfoReq into @ApiParam fields. build then joins the
 * HostConfig.TCHANNEL_URL host with the "waterfalllayout/getAppResources" path and passes that
 * URL, plus the base class's request map, to a Retrofit interface that yields a Flowable of
 * WaterfallResp.
 */
package com.ralsadex.tcast.category.tchannel.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.category.tchannel.data.req.TvDeviceInfoReq;
import com.ralsadex.tcast.category.tchannel.data.resp.WaterfallResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetAppResourcesApi extends BaseApi<WaterfallResp> {


    @ApiParam
    private String resolution;
    @ApiParam
    private String client_type;
    @ApiParam
    private String launcher_id;
    @ApiParam
    private String dnum;
    @ApiParam
    private String language;
    @ApiParam
    private String zone;
    @ApiParam
    private String mac;
    @ApiParam
    private String sys_version;
    /**
     * app_version and video_provider are the only parameters here marked not required.
     */
    @ApiParam(required = false)
    private String app_version;
    @ApiParam(required = false)
    private String video_provider;

    /**
     * Values are read once, here, so changing req afterwards does not change this request.
     */
    public GetAppResourcesApi(TvDeviceInfoReq req) {
        this.resolution = req.getResolution();
        this.client_type = req.getClient_type();
        this.launcher_id = req.getLauncher_id();
        this.dnum = req.getDnum();
        this.language = req.getLanguage();
        this.zone = req.getZone();
        this.mac = req.getMac();
        this.sys_version = req.getSys_version();
        this.app_version = req.getApp_version();
        this.video_provider = req.getVideo_provider();
    }

    @Override
    public Flowable<WaterfallResp> build() {
        return (createApi(Api.class)).of(getUrl(HostConfig.TCHANNEL_URL, "waterfalllayout/getAppResources"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<WaterfallResp> of(@Url String url, @QueryMap Map<String, Object> map);
    }
}
