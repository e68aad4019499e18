/*
 * Builds a POST that sends the user's auto-consume choice as JSON to the shortDrama/v1/autoConsume
 * path on the TCAST host. The client identity and the choice are held in the two @ApiParam fields,
 * and the body comes from getJsonBody().
 */
package com.ralsadex.tcast.shortplay.data.api;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.shortplay.data.resp.AutoConsumeResp;
import com.ralsadex.tclsdk.TclSdkApi;

import io.reactivex.Flowable;

import java.io.Serializable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class AutoConsumeApi extends BaseApi<AutoConsumeResp> {
    @ApiParam Client client;
    @ApiParam Param param;
    /**
     * The client is filled at construction, so its timestamp records when this object was made,
     * not when build() runs.
     */
    public AutoConsumeApi(boolean autoConsume) {
        prepareClient(this.client = new Client());
        param = new Param();
        param.autoConsume = autoConsume;
    }

    @Override
    public Flowable<AutoConsumeResp> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "shortDrama/v1/autoConsume"),getJsonBody());
    }


    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<AutoConsumeResp> of(@Url String url, @Body RequestBody body);
    }

    static class Param implements Serializable{
        boolean autoConsume;
    }

    static class Client implements Serializable{
        String id;
        String token;
        String type;
        long timestamp;
    }

    /**
     * Sets only the account id and a millisecond timestamp; token and type stay null.
     */
    protected void prepareClient(Client client) {
        client.id = CA.of(TclSdkApi.class).getAccountId();
        client.timestamp = System.currentTimeMillis();
    }
}
