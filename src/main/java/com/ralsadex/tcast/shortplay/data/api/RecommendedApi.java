/*
 * Requests recommended dramas from shortDrama/v1/recommended with no caller input, posting the
 * client identity and fixed parameters as JSON.
 */
package com.ralsadex.tcast.shortplay.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.shortplay.data.resp.RecommendedResp;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RecommendedApi extends BaseShortApi<RecommendedResp> {
    @ApiParam Client client;
    @ApiParam Param param;

    /**
     * Same setup as the product activity request: source id 313 and first false. In build(),
     * RecommendedApi.Api names the same nested interface as plain Api would.
     */
    public RecommendedApi() {
        prepareClient(this.client = new Client());
        param = new Param();
        param.sourceId = 313;
        param.first = false;
    }
    @Override
    public Flowable<RecommendedResp> build() {
        return createApi(RecommendedApi.Api.class).of(getUrl(HostConfig.TCAST_HOST, "shortDrama/v1/recommended"), getJsonBody());
    }

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<RecommendedResp> of(@Url String url, @Body RequestBody body);
    }
}
