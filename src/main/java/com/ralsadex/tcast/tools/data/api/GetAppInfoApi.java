/*
 * Gathers the query values of a TvAppInfoReq into annotated fields and, in build, returns a
 * Flowable for a Retrofit GET whose full URL joins the apps host with the layout/getAppResource
 * path, with getRequestMap() supplying the query parameters and the response read as a
 * WaterfallResp.
 */
package com.ralsadex.tcast.tools.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.category.tchannel.data.resp.WaterfallResp;
import com.ralsadex.tcast.tools.data.req.TvAppInfoReq;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetAppInfoApi extends BaseApi<WaterfallResp> {

    @ApiParam
    private String client_type;          // 终端标识
    @ApiParam(required = false)
    private String dnum;                    // 设备识别码
    @ApiParam
    private String resolution;           // 宽*高
    @ApiParam(required = false)
    private String app_version;         // app版本号
    @ApiParam(required = false)
    private String sys_version;          // 操作系统版本号
    @ApiParam
    private String language;             // 语言
    @ApiParam
    private String launcher_id;
    /**
     * Optional numbers use Long and Integer rather than primitives, so an unset value stays null
     * instead of becoming 0.
     */
    @ApiParam(required = false)
    private Long publish_time;          // 时间戳
    @ApiParam(required = false)
    private String mac;                     // MAC地址
    @ApiParam(required = false)
    private Long template_id;           // 布局模板ID
    @ApiParam(required = false)
    private Integer template_type;       // 布局模板类型
    @ApiParam(required = false)
    private Integer flag;                  // 获取app信息的方法标识
    @ApiParam(required = false)
    private Map<String, Integer> other_apps; // 需要获取的在线独立应用id
    @ApiParam(required = false)
    private String zone;                   // 用户登录时的地区
    @ApiParam(required = false)
    private String video_provider;            // 需要获取视频资源的视频厂商名
    @ApiParam
    private String project_id;           // 项目id
    @ApiParam(required = false)
    private String ip_resolve_flag;      // ipv6标识


    public interface Api {
        @GET
        Flowable<WaterfallResp> of(@Url String url, @QueryMap Map<String, Object> params);
    }

    /**
     * Copies each getter result as it is, with no defaulting or checks, so optional values missing
     * from req stay null here.
     */
    public GetAppInfoApi(TvAppInfoReq req) {
        this.client_type = req.getClient_type();
        this.dnum = req.getDnum();
        this.resolution = req.getResolution();
        this.app_version = req.getApp_version();
        this.sys_version = req.getSys_version();
        this.language = req.getLanguage();
        this.launcher_id = req.getLauncher_id();
        this.publish_time = req.getPublish_time();
        this.mac = req.getMac();
        this.template_id = req.getTemplate_id();
        this.template_type = req.getTemplate_type();
        this.flag = req.getFlag();
        this.other_apps = req.getOther_apps();
        this.zone = req.getZone();
        this.video_provider = req.getVideo_provider();
        this.project_id = req.getProject_id();
        this.ip_resolve_flag = req.getIp_resolve_flag();
    }

    @Override
    public Flowable<WaterfallResp> build() {
        // getUrl combines HostConfig.APPS_URL with the path, and getRequestMap() is evaluated each
        // time build runs, after the constructor has already filled the fields.
        return createApi(Api.class).of(getUrl(HostConfig.APPS_URL, "layout/getAppResource"), getRequestMap());
    }
}
