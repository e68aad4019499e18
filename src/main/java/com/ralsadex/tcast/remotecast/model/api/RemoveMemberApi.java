/*
 * Removes a member from a family. The constructor puts the family id and the member's huanId in
 * param, fills client with the account id and timestamp, and signs both. build posts the JSON body
 * to family/v1/removeMember on the TCAST host and yields a FamilyResultResponse.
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

public class RemoveMemberApi extends BaseRemoteApi<FamilyResultResponse> {

    /**
     * sign is fixed at construction from client and param.
     */
    @ApiParam
    Client client;
    @ApiParam
    Param param;
    @ApiParam
    String sign;

    public RemoveMemberApi(String familyId, String huanId) {
        client = new Client();
        prepareClient(client);
        param = new Param();
        param.familyId = familyId;
        param.huanId = huanId;
        // Signing must follow both assignments, because param is serialized at this point.
        sign = prepareSign(client, param);
    }

    @Override
    public Flowable<FamilyResultResponse> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "family/v1/removeMember"), getJsonBody());
    }

    /**
     * Sorted JSON puts familyId before huanId in the signed text; a null field is left out.
     */
    static class Param extends BaseRemoteApi.Param {
        String familyId;
        String huanId;
    }

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<FamilyResultResponse> of(@Url String url, @Body RequestBody body);
    }
}
