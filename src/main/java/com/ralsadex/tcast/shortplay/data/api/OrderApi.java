/*
 * Builds a POST to shortDrama/v1/unionOrder for one product, given by code and name. It extends
 * BaseApi directly and declares its own client and parameter classes rather than those of
 * BaseShortApi.
 */
package com.ralsadex.tcast.shortplay.data.api;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.shortplay.data.resp.OrderResp;
import com.ralsadex.tclsdk.TclSdkApi;

import io.reactivex.Flowable;

import java.io.Serializable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class OrderApi extends BaseApi<OrderResp> {

    @ApiParam
    Client client;
    @ApiParam Param param;

    /**
     * Client setup runs at construction, so the request carries the account id and the time this
     * object was created.
     */
    public OrderApi(String bsProductCode, String bsProductName) {
        prepareClient(this.client = new Client());
        param = new Param();
        param.bsProductCode = bsProductCode;
        param.bsProductName = bsProductName;
    }


    @Override
    public Flowable<OrderResp> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "shortDrama/v1/unionOrder"), getJsonBody());
    }


    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<OrderResp> of(@Url String url, @Body RequestBody body);
    }

    /**
     * Holds only the product code and name; unlike the short-drama Param, it has no source id.
     */
    static class Param implements Serializable {
        String bsProductCode;
        String bsProductName;
    }

    static class Client implements Serializable {
        String id;
        String token;
        String type;
        long timestamp;
    }

    /**
     * Fills the account id and a millisecond timestamp, leaving token and type null.
     */
    protected void prepareClient(Client client) {
        client.id = CA.of(TclSdkApi.class).getAccountId();
        client.timestamp = System.currentTimeMillis();
    }
}
