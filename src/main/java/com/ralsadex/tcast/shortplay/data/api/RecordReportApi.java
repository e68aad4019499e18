/*
 * Reports a playback record to shortDrama/v1/recordReport: which drama, video and episode was
 * played, for how many seconds, and when.
 */
package com.ralsadex.tcast.shortplay.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.shortplay.data.resp.BaseResp;

import io.reactivex.Flowable;

import java.io.Serializable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RecordReportApi extends BaseShortApi<BaseResp> {
    @ApiParam Client client;
    @ApiParam Param param;

    /**
     * The record time is taken in milliseconds when this object is made. The source id is the
     * string "313", not the int used by the other requests.
     */
    public RecordReportApi(String aId, String vid, int index, int playSecond) {
        prepareClient(this.client = new Client());
        param = new Param();
        param.vid = vid;
        param.index = index;
        param.aid = aId;
        param.playSecond = playSecond;
        param.sourceId = "313";
        param.recordTime = System.currentTimeMillis();
    }
    @Override
    public Flowable<BaseResp> build() {
        return createApi(RecordReportApi.Api.class).of(getUrl(HostConfig.TCAST_HOST, "shortDrama/v1/recordReport"), getJsonBody());
    }

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<BaseResp> of(@Url String url, @Body RequestBody body);
    }

    /**
     * The param field's type resolves to this nested Param rather than BaseShortApi's. It adds
     * recordTime and playSecond and holds sourceId as a String.
     */
    private static class Param implements Serializable{
        String sourceId;
        String aid;
        String vid;
        int index;
        long recordTime;
        int playSecond;
    }
}
