/*
 * Leaves a family. The constructor places the family id in param, fills client with the account id
 * and timestamp, and signs both. build posts the JSON body to family/v1/exit on the TCAST host and
 * yields a plain BaseResponse.
 */
package com.ralsadex.tcast.remotecast.model.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class OutFamilyApi extends BaseRemoteApi<BaseResponse> {

    /**
     * sign is computed once from client and param in the constructor.
     */
    @ApiParam
    Client client;
    @ApiParam
    Param param;
    @ApiParam
    String sign;

    public OutFamilyApi(String familyId) {
        client = new Client();
        prepareClient(client);
        param = new Param();
        param.familyId = familyId;
        // Must run after familyId is assigned so that the id is part of the signature.
        sign = prepareSign(client, param);
    }

    @Override
    public Flowable<BaseResponse> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "family/v1/exit"), getJsonBody());
    }

    /**
     * Only familyId is sent; a null value drops out of the signed JSON.
     */
    static class Param extends BaseRemoteApi.Param {
        String familyId;
    }

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<BaseResponse> of(@Url String url, @Body RequestBody body);
    }
}
