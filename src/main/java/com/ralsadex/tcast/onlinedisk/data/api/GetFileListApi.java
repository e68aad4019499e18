/*
 * Lists files from the pan host's /rest/2.0/xpan/file path one page at a time, returning
 * FileInfoResp. The three constructors differ only in whether they also set web or order.
 */
package com.ralsadex.tcast.onlinedisk.data.api;

import com.ralsadex.tcast.onlinedisk.manager.BasicManager;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.onlinedisk.data.resp.FileInfoResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetFileListApi extends BaseApi<FileInfoResp> {
    @ApiParam(required = true)
    String method; //方法名称
    @ApiParam(required = true)
    String access_token ;//token
    /**
     * web is an int, so unless the four-argument constructor sets it, its value is 0.
     */
    @ApiParam
    int web ;//是否返回缩略图
    /**
     * page starts at 1 and num stays at 100 per page, since no constructor changes it.
     */
    @ApiParam
    int page = 1;//页码
    @ApiParam
    int num = 100;//每页大小
    @ApiParam
    String order="time";//排序字段

    public GetFileListApi(String method, String access_token, int page) {
        this.method = method;
        this.access_token=access_token;
        this.page=page;
    }

    public GetFileListApi(String method, String access_token, int page,  int web) {
        this.method = method;
        this.access_token=access_token;
        this.page=page;
        this.web=web;
    }

    /**
     * Passing an order here leaves web at 0, and passing web elsewhere leaves order at time.
     */
    public GetFileListApi(String method, String access_token, int page, String order) {
        this.method = method;
        this.access_token=access_token;
        this.page=page;
        this.order = order;
    }

    @Override
    public Flowable<FileInfoResp> build() {
        return createApi(Api.class).of(getUrl(BasicManager.panHost(),"/rest/2.0/xpan/file"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<FileInfoResp> of(@Url String url, @QueryMap Map<String, Object> requestMap);
    }
}
