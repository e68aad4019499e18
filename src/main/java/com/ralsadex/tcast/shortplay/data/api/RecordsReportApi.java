/*
 * Reports a batch of play-history records with one JSON POST to shortDrama/v1/recordsReport. The
 * constructor turns each DramaHistoryRecord into a PlayRecordItem held in param next to a prepared
 * Client, and build() sends the address from getUrl with the body from getJsonBody.
 */
package com.ralsadex.tcast.shortplay.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.framework.history.repository.DramaHistoryRecord;
import com.ralsadex.tcast.shortplay.data.resp.BaseResp;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RecordsReportApi extends BaseShortApi<BaseResp> {

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<BaseResp> of(@Url String url, @Body RequestBody body);
    }

    private static class PlayRecordItem implements Serializable {
        String aid;
        String vid;
        int index;
        int playSecond;
        long recordTime;
        String sourceId;
    }

    public RecordsReportApi(List<DramaHistoryRecord> records) {
        super();
        client = new Client();
        prepareClient(client);
        param = new ArrayList<>();

        // An empty list yields an empty param list, and a null list throws NullPointerException
        // here.
        for (DramaHistoryRecord record : records) {
            PlayRecordItem item = new PlayRecordItem();
            item.vid = record.getVideoId();
            // Integer.parseInt throws NumberFormatException for a null or non-numeric index, so
            // one bad record, such as "12a", aborts the whole batch.
            item.index = Integer.parseInt(record.getIndexNum());
            item.aid = record.getAlbumId();
            item.playSecond = record.getPlayPosition();
            // sourceId is a String here, while VideoPageApi and VideoRecordApi send it as an int.
            item.sourceId = "313";
            // The time is taken when this object is built, not from the record, so items in one
            // batch carry nearly the same time.
            item.recordTime = System.currentTimeMillis();
            param.add(item);
        }
    }

    @ApiParam
    Client client;

    @ApiParam
    List<PlayRecordItem> param;

    @Override
    public Flowable<BaseResp> build() {
        Api api = createApi(Api.class);
        return api.of(getUrl(HostConfig.TCAST_HOST,"shortDrama/v1/recordsReport"), getJsonBody());
    }
}
