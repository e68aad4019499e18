/*
 * Asks task/v1/awards on the TCAST host for the award list and returns the reply as a Flowable of
 * AwardsResp. No argument is needed: the constructor puts the account id and current time in
 * client and leaves both param strings empty, then build() posts getJsonBody() from the base class
 * through the Retrofit interface below.
 */
package com.ralsadex.tcast.portal.points.data.api;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.portal.points.data.entity.AwardsResp;
import com.ralsadex.tclsdk.TclSdkApi;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class AwardsApi extends BaseRespApi<AwardsResp> {

    @ApiParam
    Client client;

    @ApiParam
    Param param;

    public AwardsApi() {
        client = new Client();
        client.id = CA.of(TclSdkApi.class).getAccountId();
        client.type = "";
        client.timestamp = System.currentTimeMillis();
        param = new Param();
        param.lastId = "";
        param.taskId = "";
    }

    @Override
    public Flowable<AwardsResp> build() {
        // The full address is built here and handed to the @Url parameter, so the interface fixes
        // no path itself.
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "task/v1/awards"), getJsonBody());
    }

    public interface Api {
        @Headers({
                "Content-Type:application/json"
        })
        @POST
        Flowable<AwardsResp> of(@Url String url, @Body RequestBody jsonBody);
    }
}
