/*
 * Builds the GET request for the activity list. getRequestMap() turns the @ApiParam fields into
 * query parameters, the request goes to the message/v1/activity path on the TCAST host, and the
 * reply is parsed as ActivityInfoResponse.
 */
package com.ralsadex.tcast.me.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.me.data.ActivityInfoResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetActivityApi extends BaseApi<ActivityInfoResponse> {

    @ApiParam
    String group = "activity";
    @ApiParam
    String model = "android";
    @ApiParam
    int appVer = AppUtils.getAppVersionCode();

    @Override
    public Flowable<ActivityInfoResponse> build() {
        Api api = createApi(Api.class);
        return api.of(getUrl(HostConfig.TCAST_HOST, "message/v1/activity"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<ActivityInfoResponse> of(@Url String url, @QueryMap Map<String, Object> args);
    }
}
