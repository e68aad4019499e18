/*
 * Posts a sign-in to task/v1/signIn on the TCAST host and returns a Flowable of SignInResp. The
 * constructor sets the account id and current time in client and empty strings in param; build()
 * then posts getJsonBody() from the base class through the Retrofit interface below.
 */
package com.ralsadex.tcast.portal.points.data.api;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.portal.points.data.entity.SignInResp;
import com.ralsadex.tclsdk.TclSdkApi;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class SignInApi extends BaseRespApi<SignInResp> {

    @ApiParam
    Client client;

    @ApiParam
    Param param;

    public SignInApi() {
        client = new Client();
        client.id = CA.of(TclSdkApi.class).getAccountId();
        client.type = "";
        client.timestamp = System.currentTimeMillis();
        param = new Param();
        param.lastId = "";
        param.taskId = "";
    }

    @Override
    public Flowable<SignInResp> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "task/v1/signIn"), getJsonBody());
    }

    public interface Api {
        @Headers({
                "Content-Type:application/json"
        })
        @POST
        Flowable<SignInResp> of(@Url String url, @Body RequestBody jsonBody);
    }
}
