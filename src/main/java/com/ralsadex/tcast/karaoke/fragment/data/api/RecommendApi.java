/*
 * Describes a POST request for recommended songs whose parameters are the @ApiParam fields, sent
 * as a JSON body. build joins a host with a fixed path and returns a Flowable of RecommendResp
 * through the Retrofit interface Api.
 */
package com.ralsadex.tcast.karaoke.fragment.data.api;

import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.karaoke.fragment.data.resp.RecommendResp;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RecommendApi extends BaseApi<RecommendResp> {

    @ApiParam(required = false)
    String openId;
    @ApiParam(required = false)
    int num;
    @ApiParam
    String appId;
    @ApiParam(required = false)
    String accessToken;
    @ApiParam(required = false)
    int type;



    /**
     * The short form leaves openId null and fixes type to 1 and num to 20.
     */
    public RecommendApi(String appId, String accessToken) {
        this.appId = appId;
        this.accessToken = accessToken;
        this.type = 1;
        this.num = 20;
    }

    public RecommendApi(String openId, int num,String appId, String accessToken,int type) {
        this.openId = openId;
        this.num = num;
        this.appId = appId;
        this.accessToken = accessToken;
        this.type = type;
    }

    @Override
    public Flowable<RecommendResp> build() {
        // The host comes from the media_api_host system property, with the default used when that
        // property is unset; the path after it is fixed.
        return createApi(Api.class).of(getUrl(System.getProperty("media_api_host", "https://media-api.example") + "/qqmusic-api/", "wesing/api/get/recommend"), getJsonBody());
    }
    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<RecommendResp> of(@Url String url, @Body RequestBody body);
    }


}
