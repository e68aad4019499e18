/*
 * Base for the family requests. Each request holds a client block (account id and millisecond
 * timestamp) and its own param block. prepareSign turns both into key-sorted JSON and signs them
 * under the names "client" and "param". Subclasses call prepareClient, fill their Param and then
 * call prepareSign, in that order.
 */
package com.ralsadex.tcast.remotecast.model.api;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.tcast.remotecast.model.ApiSignUtil;
import com.ralsadex.tcast.remotecast.model.GsonUtil;
import com.ralsadex.tclsdk.TclSdkApi;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRemoteApi<T> extends BaseApi<T> {

    static class Client {
        long timestamp;
        String id;
    }

    /**
     * Subclasses add their own fields; with no fields it serializes to "{}".
     */
    static class Param {

    }

    protected void prepareClient(Client client) {
        prepareClient(client, true);
    }

    protected void prepareClient(Client client, boolean userId) {
        // Resetting first lets a reused Client drop an earlier id. Gson omits null fields by
        // default, so a null id leaves the signed client JSON.
        client.id = null;
        if (userId) {
            client.id = CA.of(TclSdkApi.class).getAccountId();
        }
        // Milliseconds since the epoch, fixed when the request is built.
        client.timestamp = System.currentTimeMillis();
    }

    protected String prepareSign(Client client, Param param) {
        Map<String, String> params = new HashMap<>();
        // Sorting keys makes the signed text independent of Java field order.
        String jsonClient = ApiSignUtil.sortJsonForKey(GsonUtil.toJson(client));
        params.put("client", jsonClient);
        String jsonParam = ApiSignUtil.sortJsonForKey(GsonUtil.toJson(param));
        params.put("param", jsonParam);
        String sign = null;
        try {
            sign = ApiSignUtil.generate(params);
        } catch (Exception e) {
            // On failure the error is only printed, and null is returned as the signature.
            e.printStackTrace();
        }
        return sign;
    }

}
