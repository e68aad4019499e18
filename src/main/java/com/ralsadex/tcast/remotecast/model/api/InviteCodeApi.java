/*
 * Asks for an invitation for a family. The constructor puts the family id in param, fills client
 * with the account id and timestamp, and signs both. build posts the JSON body to
 * family/v1/invitation on the TCAST host and yields an InviteCodeResponse.
 */
package com.ralsadex.tcast.remotecast.model.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.remotecast.model.bean.InviteCodeResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class InviteCodeApi extends BaseRemoteApi<InviteCodeResponse> {

    /**
     * sign covers client and param as they were at construction.
     */
    @ApiParam
    Client client;
    @ApiParam
    Param param;
    @ApiParam
    String sign;

    public InviteCodeApi(String familyId) {
        client = new Client();
        prepareClient(client);
        param = new Param();
        param.familyId = familyId;
        // Signing comes after familyId is set, since param is serialized here.
        sign = prepareSign(client, param);
    }

    @Override
    public Flowable<InviteCodeResponse> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "family/v1/invitation"), getJsonBody());
    }

    /**
     * A null familyId is omitted from the signed JSON.
     */
    static class Param extends BaseRemoteApi.Param {
        String familyId;
    }

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<InviteCodeResponse> of(@Url String url, @Body RequestBody body);
    }
}
