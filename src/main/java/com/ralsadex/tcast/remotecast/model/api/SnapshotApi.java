/*
 * Asks for a device snapshot. The constructor puts the device id in param, fills client with the
 * account id and timestamp, and signs both. build posts the JSON body to family/v1/getSnapshot on
 * the TCAST host and yields a SnapshotResponse.
 */
package com.ralsadex.tcast.remotecast.model.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.remotecast.model.bean.SnapshotResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class SnapshotApi extends BaseRemoteApi<SnapshotResponse> {

    /**
     * sign covers client and param as they were in the constructor.
     */
    @ApiParam
    Client client;
    @ApiParam
    Param param;
    @ApiParam
    String sign;

    public SnapshotApi(String deviceId) {
        client = new Client();
        prepareClient(client);
        param = new Param();
        param.deviceId = deviceId;
        // Signing comes after deviceId is set, because param is serialized here.
        sign = prepareSign(client, param);
    }

    @Override
    public Flowable<SnapshotResponse> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "family/v1/getSnapshot"), getJsonBody());
    }

    /**
     * A null deviceId is omitted from the signed JSON, leaving "{}".
     */
    static class Param extends BaseRemoteApi.Param {
        String deviceId;
    }

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<SnapshotResponse> of(@Url String url, @Body RequestBody body);
    }
}
