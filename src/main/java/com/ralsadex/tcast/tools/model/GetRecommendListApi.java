/*
 * Builds a POST request for the recommended tools list, sending the annotated fields as a JSON
 * body and returning the parsed response as a Flowable.
 */
package com.ralsadex.tcast.tools.model;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class GetRecommendListApi extends BaseApi<GetRecommendListResponse> {

    /**
     * Annotated fields are request parameters; their values are fixed here unless changed before
     * build is called.
     */
    @ApiParam
    String functionId = "503";
    @ApiParam
    String model = "android";

    @ApiParam
    int appVer = AppUtils.getAppVersionCode();

    @Override
    public Flowable<GetRecommendListResponse> build() {
        // Targets the v3/appTools path on the tcast host, using the body from getJsonBody; the
        // JSON Content-Type header on Api.of matches that body.
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v3/appTools"),getJsonBody());
    }

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST()
        Flowable<GetRecommendListResponse> of(@Url String url, @Body RequestBody body);

    }
}
