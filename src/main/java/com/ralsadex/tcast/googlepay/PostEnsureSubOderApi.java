/*
 * Sends the subscription check to the same checkPurchase endpoint as the in-app request, using the
 * BaseApi helpers for the URL and body. It differs only in parsing the payload as
 * BillingSubRequestResult.
 */
package com.ralsadex.tcast.googlepay;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class PostEnsureSubOderApi extends BaseApi<PostEnsureSubOderApi.Entity> {

  String mJson;

  public PostEnsureSubOderApi(String json) {
    this.mJson = json;
  }

  @Override
  public Flowable<Entity> build() {
    // The JSON string is sent unchanged as the request body, and its product id tells the server
    // which kind of purchase to check.
    return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "tcast/v1/checkPurchase"), getJsonBody(mJson));
  }

  public static class Entity {
    public BillingSubRequestResult data;
    public String errorcode;
    public String errormsg;

    /**
     * Succeeds only when errorcode is "0" and errormsg is "success"; a null field makes it throw.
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
