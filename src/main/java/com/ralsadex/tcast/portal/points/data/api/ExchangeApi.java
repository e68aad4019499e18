/*
 * Exchanges points for the award whose id is given, posting to task/v1/exchange on the TCAST host
 * and returning a Flowable of ExchangeResp. Unlike the other task calls, param is a ParamEx so it
 * can carry awardId; the constructor fills it and client, and build() posts getJsonBody() from the
 * base class.
 */
package com.ralsadex.tcast.portal.points.data.api;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.portal.points.data.entity.ExchangeResp;
import com.ralsadex.tclsdk.TclSdkApi;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class ExchangeApi extends BaseRespApi<ExchangeResp> {

    @ApiParam
    Client client;

    @ApiParam
    ParamEx param;

    public ExchangeApi(String awardId) {
        client = new Client();
        client.id = CA.of(TclSdkApi.class).getAccountId();
        client.type = "";
        client.timestamp = System.currentTimeMillis();
        param = new ParamEx();
        param.lastId = "";
        param.taskId = "";
        // Stored as given; nothing here checks it for null or empty.
        param.awardId = awardId;
    }

    @Override
    public Flowable<ExchangeResp> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "task/v1/exchange"), getJsonBody());
    }

    public interface Api {
        @Headers({
                "Content-Type:application/json"
        })
        @POST
        Flowable<ExchangeResp> of(@Url String url, @Body RequestBody jsonBody);
    }
}
