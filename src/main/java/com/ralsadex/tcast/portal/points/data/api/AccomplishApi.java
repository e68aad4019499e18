/*
 * Sends one finished task, named by its id, to task/v1/accomplish on the TCAST host and returns
 * the reply as a Flowable of AccomplishResp. The constructor fills client and param once, and
 * build() posts getJsonBody() from the base class through the Retrofit interface below.
 */
package com.ralsadex.tcast.portal.points.data.api;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.portal.points.data.entity.AccomplishResp;
import com.ralsadex.tclsdk.TclSdkApi;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class AccomplishApi extends BaseRespApi<AccomplishResp> {

    @ApiParam
    Client client;

    @ApiParam
    Param param;

    public AccomplishApi(String taskId) {
        client = new Client();
        // The account id is read once, here, so this instance keeps the id current at
        // construction.
        client.id = CA.of(TclSdkApi.class).getAccountId();
        client.type = "";
        // The time is taken when the object is made, not in build(), so a reused instance sends
        // its first time.
        client.timestamp = System.currentTimeMillis();
        param = new Param();
        param.lastId = "";
        param.taskId = taskId;
    }

    @Override
    public Flowable<AccomplishResp> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "task/v1/accomplish"), getJsonBody());
    }

    public interface Api {
        @Headers({
                "Content-Type:application/json"
        })
        @POST
        Flowable<AccomplishResp> of(@Url String url, @Body RequestBody jsonBody);
    }
}
