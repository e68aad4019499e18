/*
 * Fetches one page of a drama's detail from shortDrama/v1/detail, posting the drama id and page
 * number as JSON.
 */
package com.ralsadex.tcast.shortplay.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.shortplay.data.resp.PlayDetailResp;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class PlayDetailApi extends BaseShortApi<PlayDetailResp> {
    @ApiParam Client client;
    @ApiParam Param param;
    /**
     * The page size is fixed at 15 while the caller chooses pageNum. The source id is fixed at
     * 313, and index, vid and both flags keep their defaults.
     */
    public PlayDetailApi(String aid,int pageNum) {
        prepareClient(this.client = new Client());
        param = new Param();
        param.sourceId = 313;
        param.aid = aid;
        param.pageNum = pageNum;
        param.pageSize = 15;
    }
    @Override
    public Flowable<PlayDetailResp> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "shortDrama/v1/detail"),getJsonBody());
    }

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<PlayDetailResp> of(@Url String url, @Body RequestBody body);
    }
}
