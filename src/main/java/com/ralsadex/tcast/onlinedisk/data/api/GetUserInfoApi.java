/*
 * Fetches account information from the pan host's /rest/2.0/xpan/nas path as a UserInfoResp
 * stream. method and access_token are its only declared parameters.
 */
package com.ralsadex.tcast.onlinedisk.data.api;

import com.ralsadex.tcast.onlinedisk.manager.BasicManager;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.onlinedisk.data.resp.UserInfoResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetUserInfoApi extends BaseApi<UserInfoResp> {

    /**
     * method has no default in this class, so the value given to the constructor is its only
     * source.
     */
    @ApiParam
    String method;  //方法名称
    @ApiParam
    String access_token;            //access_token

    public GetUserInfoApi(String method,String access_token) {
        this.method = method;
        this.access_token=access_token;
    }

    @Override
    public Flowable<UserInfoResp> build() {
        return createApi(Api.class).of(getUrl(BasicManager.panHost(),"/rest/2.0/xpan/nas"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<UserInfoResp> of(@Url String url, @QueryMap Map<String, Object> requestMap);
    }
}
