/*
 * Searches files by keyword through the pan host's /rest/2.0/xpan/file path, the same path as the
 * file list, with method search by default and SearchInfoResp as the result.
 */
package com.ralsadex.tcast.onlinedisk.data.api;

import com.ralsadex.tcast.onlinedisk.manager.BasicManager;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.onlinedisk.data.resp.SearchInfoResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetSearchListApi extends BaseApi<SearchInfoResp> {

    @ApiParam
    String method = "search";  //方法名称
    @ApiParam
    String access_token;            //access_token
    @ApiParam
    String key;                    //关键字
    /**
     * Defaults are page 1, up to 500 results, and recursion and web both 1. Of these, only page is
     * set by the constructor.
     */
    @ApiParam(required = false)
    int page = 1;                    //分页页数
    @ApiParam(required = false)
    int num = 500;                    //设定返回条数
    @ApiParam(required = false)
    int recursion = 1;              //是否递归搜索
    @ApiParam(required = false)
    int web = 1;
    /**
     * No constructor assigns dir, so it stays null, which the field comment describes as searching
     * the whole disk.
     */
    @ApiParam(required = false)
    String dir;            //指定搜索目录 null 全网盘

    public GetSearchListApi(String method,String access_token,String key,int page) {
        this.method = method;
        this.access_token=access_token;
        this.key=key;
        this.page=page;
    }

    @Override
    public Flowable<SearchInfoResp> build() {

        return createApi(Api.class).of(getUrl(BasicManager.panHost(),"/rest/2.0/xpan/file"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<SearchInfoResp> of(@Url String url, @QueryMap Map<String, Object> requestMap);
    }
}
