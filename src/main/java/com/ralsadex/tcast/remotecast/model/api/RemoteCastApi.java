/*
 * Sends a remote command to a device. param carries the device id, an action type and optional
 * action data; client carries the timestamp and, unless turned off, the account id. Each
 * constructor fills and signs these once. build posts the JSON body to family/v1/remote on the
 * TCAST host and yields a BaseResponse.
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

public class RemoteCastApi extends BaseRemoteApi<BaseResponse> {

    /**
     * sign covers client and param as set by whichever constructor ran.
     */
    @ApiParam
    Client client;
    @ApiParam
    Param param;
    @ApiParam
    String sign;

    /**
     * Leaves actionParams null and, through the chain, includes the account id.
     */
    public RemoteCastApi(String deviceId, String actionType) {
        this(deviceId, actionType, null);
    }

    /**
     * Delegates with userId true, so the account id is included.
     */
    public RemoteCastApi(String deviceId, String actionType, String actionParams) {
        this(deviceId, actionType, actionParams, true);
    }

    /**
     * Always includes the account id. It is the only constructor that sets vodActionParams and
     * sourceId.
     */
    public RemoteCastApi(String deviceId, String actionType, String actionParams, String vodActionParams, String sourceId) {
        client = new Client();
        prepareClient(client, true);
        param = new Param();
        param.deviceId = deviceId;
        param.actionType = actionType;
        param.actionParams = actionParams;
        param.vodActionParams = vodActionParams;
        param.sourceId = sourceId;
        sign = prepareSign(client, param);
    }

    /**
     * With userId false, client.id stays null and is left out of the signed client JSON, leaving
     * only the timestamp.
     */
    public RemoteCastApi(String deviceId, String actionType, String actionParams, boolean userId) {
        client = new Client();
        prepareClient(client, userId);
        param = new Param();
        param.deviceId = deviceId;
        param.actionType = actionType;
        param.actionParams = actionParams;
        sign = prepareSign(client, param);
    }

    @Override
    public Flowable<BaseResponse> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "family/v1/remote"), getJsonBody());
    }

    /**
     * Gson skips null fields, so each constructor signs only the fields it actually set.
     */
    static class Param extends BaseRemoteApi.Param {
        String deviceId;
        String actionType;
        String actionParams;
        String vodActionParams;
        String sourceId;
    }

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<BaseResponse> of(@Url String url, @Body RequestBody body);
    }
}
