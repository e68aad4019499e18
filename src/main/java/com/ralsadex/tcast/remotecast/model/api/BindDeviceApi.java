/*
 * Binds a device to a family. The constructor stores the family id and device id in param, adds
 * the account id and timestamp in client, and signs both. build posts the JSON body to
 * family/v1/device/bind on the TCAST host and yields a FamilyResultResponse.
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

/**
 * 绑定家庭下的设备
 */
public class BindDeviceApi extends BaseRemoteApi<FamilyResultResponse> {

    /**
     * sign covers the client and param values as they were at construction.
     */
    @ApiParam
    Client client;
    @ApiParam
    Param param;
    @ApiParam
    String sign;

    public BindDeviceApi(String familyId, String deviceId) {
        client = new Client();
        prepareClient(client);
        param = new Param();
        param.familyId = familyId;
        param.deviceId = deviceId;
        // Signing comes after both ids are set so that both are part of the signed param JSON.
        sign = prepareSign(client, param);
    }

    @Override
    public Flowable<FamilyResultResponse> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "family/v1/device/bind"), getJsonBody());
    }

    /**
     * A null id is omitted by Gson, so it is absent from both the body text and the signature.
     */
    static class Param extends BaseRemoteApi.Param {
        String familyId;
        String deviceId;
    }

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<FamilyResultResponse> of(@Url String url, @Body RequestBody body);
    }
}
