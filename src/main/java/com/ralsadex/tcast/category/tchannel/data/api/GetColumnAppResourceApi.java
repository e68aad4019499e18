/*
 * Describes one paged GET request for the columns of a waterfall tab. The constructor copies
 * fourteen values from a TvColumnReq, including tab_id, tab_name, page_no and page_size. build
 * joins HostConfig.TCHANNEL_URL with the "waterfallcolumn/getColumnAppResource" path and sends the
 * base class's request map as query parameters, returning a Flowable of WaterfallColumnResp.
 */
package com.ralsadex.tcast.category.tchannel.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.category.tchannel.data.req.TvColumnReq;
import com.ralsadex.tcast.category.tchannel.data.resp.WaterfallColumnResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetColumnAppResourceApi extends BaseApi<WaterfallColumnResp> {
    @ApiParam
    private String zone;
    @ApiParam
    private String client_type;
    @ApiParam(required = false)
    private String device_id;
    @ApiParam
    private String mac;
    @ApiParam
    private String language;
    @ApiParam
    private String dnum;
    @ApiParam
    private String timezone;
    @ApiParam
    private String launcher_id;
    @ApiParam
    private String tab_id;
    @ApiParam
    private String tab_name;
    /**
     * page_no and page_size are primitive ints, so they always hold a number and cannot be null
     * like the String parameters.
     */
    @ApiParam
    private int page_no;
    @ApiParam
    private int page_size;
    @ApiParam(required = false)
    private String app_version;
    @ApiParam(required = false)
    private String video_provider;

    /**
     * Every value is copied once at construction, so later changes to req do not reach this
     * request.
     */
    public GetColumnAppResourceApi(TvColumnReq req) {
        this.zone = req.getZone();
        this.client_type = req.getClient_type();
        this.device_id = req.getDevice_id();
        this.mac = req.getMac();
        this.language = req.getLanguage();
        this.dnum = req.getDnum();
        this.timezone = req.getTimezone();
        this.launcher_id = req.getLauncher_id();
        this.tab_id = req.getTab_id();
        this.tab_name = req.getTab_name();
        this.page_no = req.getPage_no();
        this.page_size = req.getPage_size();
        this.app_version = req.getApp_version();
        this.video_provider = req.getVideo_provider();
    }

    @Override
    public Flowable<WaterfallColumnResp> build() {
        return (createApi(Api.class)).of(getUrl(HostConfig.TCHANNEL_URL, "waterfallcolumn/getColumnAppResource"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<WaterfallColumnResp> of(@Url String url, @QueryMap Map<String, Object> map);
    }
}
