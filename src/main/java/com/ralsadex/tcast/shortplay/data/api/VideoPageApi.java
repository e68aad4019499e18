/*
 * Requests one page of an album's videos with a JSON POST to shortDrama/v1/videoPage. The
 * constructor fills a prepared Client and a Param, and build() sends the address from getUrl with
 * the body from getJsonBody.
 */
package com.ralsadex.tcast.shortplay.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.shortplay.data.resp.VideoPageResp;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class VideoPageApi extends BaseShortApi<VideoPageResp> {

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<VideoPageResp> of(@Url String url, @Body RequestBody body);
    }

    public VideoPageApi(int pageNum, String aid) {
        super();
        client = new Client();
        prepareClient(client);
        param = new Param();
        param.aid = aid;
        param.sourceId = 313;
        param.pageNum = pageNum;
        // The page size is fixed at 15, so only pageNum changes between calls, unlike
        // VideoRecordApi, which takes pageSize as an argument.
        param.pageSize = 15;

    }

    @ApiParam
    Client client;

    @ApiParam
    Param param;

    @Override
    public Flowable<VideoPageResp> build() {
        Api api = createApi(Api.class);
        return api.of(getUrl(HostConfig.TCAST_HOST,"shortDrama/v1/videoPage"), getJsonBody());
    }
}
