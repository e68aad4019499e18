/*
 * Builds a GET request to the pan host's /rest/2.0/xpan/multimedia path that lists the files of
 * one category, with the annotated fields as its parameters and SearchInfoResp as the result.
 */
package com.ralsadex.tcast.onlinedisk.data.api;

import com.ralsadex.tcast.onlinedisk.manager.BasicManager;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.onlinedisk.data.resp.SearchInfoResp;
import com.ralsadex.tcastsdk.util.StringUtils;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetCategoryListApi extends BaseApi<SearchInfoResp> {

    @ApiParam
    String method = "categorylist";  //方法名称
    @ApiParam
    String access_token;            //access_token
    @ApiParam(required = false)
    String desc;
    @ApiParam
    int category;                        //使用的分类
    /**
     * recursion is 1 and limit is 1000 in this class, so a caller paging through results passes
     * start values of 0, 1000, 2000 and so on.
     */
    @ApiParam(required = false)
    int recursion = 1;              //是否递归搜索
    @ApiParam(required = false)
    int start = 0;                 //分页查询起始位置
    @ApiParam(required = false)
    int limit = 1000;               //显示条目个数
    @ApiParam(required = false)
    String parent_path;                //父目录
    @ApiParam(required = false)
    String order;                    //排序字段
    @ApiParam(required = false)
    String ext;
    /**
     * No constructor sets show_dir, so as an int it stays 0; desc and parent_path likewise keep
     * their null default.
     */
    @ApiParam(required = false)
    int show_dir;

    /**
     * The method argument replaces the categorylist default, so whatever the caller passes,
     * including null, is what gets used.
     */
    public GetCategoryListApi(String method,String access_token,int category,String order,int start) {
        this.method = method;
        this.access_token=access_token;
        this.category=category;
        this.order=order;
        this.start=start;
    }

    public GetCategoryListApi(String method,String access_token,int category,String ext,String order,int start) {
        this.method = method;
        this.access_token=access_token;
        this.category=category;
        this.order=order;
        this.start=start;
        // Only a non-empty ext is stored; otherwise the field keeps its null default.
        if(!StringUtils.isEmpty(ext)){
            this.ext = ext;
        }
    }



    @Override
    public Flowable<SearchInfoResp> build() {

        return createApi(Api.class).of(getUrl(BasicManager.panHost(),"/rest/2.0/xpan/multimedia"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<SearchInfoResp> of(@Url String url, @QueryMap Map<String, Object> requestMap);
    }
}
