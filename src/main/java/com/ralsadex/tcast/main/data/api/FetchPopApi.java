/*
 * Issues a GET to message/v1/startup on the TCAST host and parses the reply into PopResponse. The
 * request sends a fixed platform value and the app's version code.
 */
package com.ralsadex.tcast.main.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.main.model.PopResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class FetchPopApi extends BaseApi<PopResponse> {

    @ApiParam
    String model = "android";

    /**
     * Read once, when the object is created; it is the integer version code, not the version name.
     */
    @ApiParam
    int appVer = AppUtils.getAppVersionCode();

    @Override
    public Flowable<PopResponse> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "message/v1/startup"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<PopResponse> of(@Url String url, @QueryMap Map<String, Object> body);
    }

}
