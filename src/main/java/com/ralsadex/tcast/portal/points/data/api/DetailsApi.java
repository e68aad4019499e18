/*
 * Requests task/v1/details on the TCAST host and returns the reply as a Flowable of DetailsResp.
 * The constructor stores the account id and current time in client and empty strings in both param
 * fields; build() then posts getJsonBody() from the base class through the Retrofit interface,
 * with a JSON content type.
 */
package com.ralsadex.tcast.portal.points.data.api;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.portal.points.data.entity.DetailsResp;
import com.ralsadex.tclsdk.TclSdkApi;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class DetailsApi extends BaseRespApi<DetailsResp> {

    @ApiParam
    Client client;

    @ApiParam
    Param param;

    public DetailsApi() {
        client = new Client();
        client.id = CA.of(TclSdkApi.class).getAccountId();
        client.type = "";
        // Captured at construction, so a Flowable built later still carries this time.
        client.timestamp = System.currentTimeMillis();
        param = new Param();
        param.lastId = "";
        param.taskId = "";
    }

    @Override
    public Flowable<DetailsResp> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "task/v1/details"), getJsonBody());
    }

    public interface Api {
        @Headers({
                "Content-Type:application/json"
        })
        @POST
        Flowable<DetailsResp> of(@Url String url, @Body RequestBody jsonBody);
    }
}
