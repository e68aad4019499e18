/*
 * Queries the current account's user information from shortDrama/v1/queryUserInfo. The account is
 * given only by the client id set at construction.
 */
package com.ralsadex.tcast.shortplay.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.shortplay.data.resp.UserInfoResp;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class QueryUserInfoApi extends BaseShortApi<UserInfoResp> {

    @ApiParam Client client;
    @ApiParam Param param;

    /**
     * Sets the same fixed parameters as the product and recommended requests: source id 313 and
     * first false. All other Param fields stay at their defaults.
     */
    public QueryUserInfoApi() {
        prepareClient(this.client = new Client());
        param = new Param();
        param.sourceId = 313;
        param.first = false;
    }
    @Override
    public Flowable<UserInfoResp> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "shortDrama/v1/queryUserInfo"), getJsonBody());
    }

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<UserInfoResp> of(@Url String url, @Body RequestBody body);
    }
}
