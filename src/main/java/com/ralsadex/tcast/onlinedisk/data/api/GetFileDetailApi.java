/*
 * Requests metadata for a list of file ids from the pan host's /rest/2.0/xpan/multimedia path.
 * This is the same path as the category list, but with method filemetas by default and
 * FileDetailResp as the result.
 */
package com.ralsadex.tcast.onlinedisk.data.api;

import com.ralsadex.tcast.onlinedisk.manager.BasicManager;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.onlinedisk.data.resp.FileDetailResp;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetFileDetailApi extends BaseApi<FileDetailResp> {


    @ApiParam
    String method = "filemetas";  //方法名称
    @ApiParam
    String access_token;            //access_token
    @ApiParam
    List<Long> fsids;
    /**
     * thumb, extra and needmedia default to 0 and dlink to 1. No constructor changes them or sets
     * path, which stays null.
     */
    @ApiParam(required = false)
    int thumb = 0;
    @ApiParam(required = false)
    int dlink = 1;
    @ApiParam(required = false)
    int extra = 0;
    @ApiParam(required = false)
    int needmedia = 0;
    @ApiParam(required = false)
    String path;

    /**
     * The method argument overrides the filemetas default, even when it is null.
     */
    public GetFileDetailApi(String method, String access_token, List<Long> fsids) {
        this.method = method;
        this.access_token = access_token;
        this.fsids = fsids;
    }

    @Override
    public Flowable<FileDetailResp> build() {
        return createApi(Api.class).of(getUrl(BasicManager.panHost(),"/rest/2.0/xpan/multimedia"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<FileDetailResp> of(@Url String url, @QueryMap Map<String, Object> requestMap);
    }
}
