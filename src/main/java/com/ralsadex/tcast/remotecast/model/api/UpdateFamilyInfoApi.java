/*
 * Renames a family. The constructor puts the family id and new name in param, fills client with
 * the account id and timestamp, and signs both. build posts the JSON body to family/v1/updateInfo
 * on the TCAST host and yields a FamilyResultResponse.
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

public class UpdateFamilyInfoApi extends BaseRemoteApi<FamilyResultResponse> {

    /**
     * sign is computed once, from client and param, in the constructor.
     */
    @ApiParam
    Client client;
    @ApiParam
    Param param;
    @ApiParam
    String sign;

    public UpdateFamilyInfoApi(String familyId, String name) {
        client = new Client();
        prepareClient(client);
        param = new Param();
        param.familyId = familyId;
        param.name = name;
        // Must follow both assignments so that the name and id are part of the signature.
        sign = prepareSign(client, param);
    }

    @Override
    public Flowable<FamilyResultResponse> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "family/v1/updateInfo"), getJsonBody());
    }

    /**
     * Sorted JSON puts familyId before name in the signed text; a null name is omitted.
     */
    static class Param extends BaseRemoteApi.Param {
        String familyId;
        String name;
    }

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<FamilyResultResponse> of(@Url String url, @Body RequestBody body);
    }
}
