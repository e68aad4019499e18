/*
 * Gives the short-drama request classes one client shape, one parameter shape and a shared client
 * setup. Each subclass sets only the Param fields its endpoint uses, and the rest stay at null, 0
 * or false.
 */
package com.ralsadex.tcast.shortplay.data.api;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.tclsdk.TclSdkApi;

import java.io.Serializable;

public abstract class BaseShortApi<Response> extends BaseApi<Response> {

    static class Client implements Serializable{
        String id;
        String token;
        String type;
        long timestamp;
    }

    static class Param implements Serializable{
        String aid;
        int index;
        int pageNum;
        int pageSize;
        int sourceId;
        String vid;
        boolean first;
        boolean confirmed;
    }

    protected void prepareClient(Client client) {
        client.id = CA.of(TclSdkApi.class).getAccountId();
        client.timestamp = System.currentTimeMillis();
    }
}
