/*
 * Fetches the summary from task/v1/info on the TCAST host as a Flowable of InfoResp. The
 * constructor sets the account id and current time in client and leaves lastId and taskId empty;
 * build() then posts getJsonBody() from the base class through the Retrofit interface with a JSON
 * content type.
 */
package com.ralsadex.tcast.portal.points.data.api;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.portal.points.data.entity.InfoResp;
import com.ralsadex.tclsdk.TclSdkApi;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class InfoApi extends BaseRespApi<InfoResp> {

    @ApiParam
    Client client;

    @ApiParam
    Param param;

    public InfoApi() {
        client = new Client();
        // Read once; a later account change is not reflected in this instance.
        client.id = CA.of(TclSdkApi.class).getAccountId();
        client.type = "";
        client.timestamp = System.currentTimeMillis();
        param = new Param();
        param.lastId = "";
        param.taskId = "";
    }

    @Override
    public Flowable<InfoResp> build() {
        // Each call creates the Retrofit service again and posts to the full URL passed through
        // @Url.
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "task/v1/info"), getJsonBody());
    }

    public interface Api {
        @Headers({
                "Content-Type:application/json"
        })
        @POST
        Flowable<InfoResp> of(@Url String url, @Body RequestBody jsonBody);
    }
}
