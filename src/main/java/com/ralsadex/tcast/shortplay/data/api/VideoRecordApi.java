/*
 * Sends an album id, a video id, an index and a page size in one JSON POST to shortDrama/v1/record
 * and returns the VideoRecordResp as a Flowable. The constructor fills a prepared Client and a
 * RecordParam, and build() sends the address from getUrl with the body from getJsonBody.
 */
package com.ralsadex.tcast.shortplay.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.shortplay.data.resp.VideoRecordResp;

import io.reactivex.Flowable;

import java.io.Serializable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class VideoRecordApi extends BaseShortApi<VideoRecordResp> {

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<VideoRecordResp> of(@Url String url, @Body RequestBody body);
    }

    public VideoRecordApi(String aid, String vid, int index, int pageSize) {
        super();
        client = new Client();
        prepareClient(client);
        param = new RecordParam();
        param.sourceId = 313;
        param.aid = aid;
        param.vid = vid;
        param.index = index;
        // pageSize is passed through unchecked, so zero or negative values reach the request as
        // given.
        param.pageSize = pageSize;
    }

    @ApiParam
    Client client;

    @ApiParam
    RecordParam param;

    /**
     * Private and field-only, so the constructor is its only writer.
     */
    private static class RecordParam implements Serializable {
        int sourceId;
        String aid;
        String vid;
        int index;
        int pageSize;
    }

    @Override
    public Flowable<VideoRecordResp> build() {
        Api api = createApi(Api.class);
        return api.of(getUrl(HostConfig.TCAST_HOST,"shortDrama/v1/record"), getJsonBody());
    }
}
