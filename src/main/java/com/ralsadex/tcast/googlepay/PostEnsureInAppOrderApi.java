/*
 * Defines a Retrofit POST that sends a prebuilt JSON string to the checkPurchase path on the TCAST
 * host and parses the reply into an envelope with a BillingRequestResult payload. build uses the
 * BaseApi helpers to make the service, the full URL and the JSON request body.
 */
package com.ralsadex.tcast.googlepay;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class PostEnsureInAppOrderApi extends BaseApi<PostEnsureInAppOrderApi.Entity> {

    String mJson;

    public PostEnsureInAppOrderApi(String json) {
        this.mJson = json;
    }

    @Override
    public Flowable<Entity> build() {
        // @Url supplies the whole address, so the endpoint comes entirely from getUrl and not from
        // any base URL.
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "tcast/v1/checkPurchase"), getJsonBody(mJson));
    }

    public static class Entity {
        public BillingRequestResult data;
        public String errorcode;
        public String errormsg;

        /**
         * Requires errorcode "0" and errormsg "success" exactly; if either field is missing from
         * the reply, the call throws a NullPointerException.
         */
        public boolean isSuccess() {
            return errorcode.equals("0") && errormsg.equals("success");
        }
    }

    public interface Api {

        @POST
        Flowable<Entity> of(@Url String url, @Body RequestBody jsonBody);
    }
}
