/*
 * Accepts a family invitation by code. The constructor fills the client block with the account id
 * and the current time, puts the code into param and signs both. build then posts the JSON body to
 * the accept path on the TCAST host and yields a FamilyResultResponse.
 */
package com.ralsadex.tcast.remotecast.model.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.remotecast.model.bean.FamilyResultResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class AcceptInviteApi extends BaseRemoteApi<FamilyResultResponse> {

    /**
     * sign is computed from client and param in the constructor, so changing either afterwards
     * leaves sign out of date.
     */
    @ApiParam
    Client client;
    @ApiParam
    Param param;
    @ApiParam
    String sign;

    public AcceptInviteApi(String code) {
        client = new Client();
        prepareClient(client);
        param = new Param();
        param.code = code;
        // Signing must come after param.code is set, because prepareSign serializes param at this
        // moment.
        sign = prepareSign(client, param);
    }

    @Override
    public Flowable<FamilyResultResponse> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "family/v1/invitation/accept"), getJsonBody());
    }

    static class Param extends BaseRemoteApi.Param {
        String code;
    }

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<FamilyResultResponse> of(@Url String url, @Body RequestBody body);
    }
}
