/*
 * Requests play authorization for one episode from shortDrama/v1/playAuth, identified by episode
 * index and drama id, and posts the body from getJsonBody() as JSON.
 */
package com.ralsadex.tcast.shortplay.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.shortplay.data.resp.PlayAuthResp;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class PlayAuthApi extends BaseShortApi<PlayAuthResp> {
    @ApiParam Client client;
    @ApiParam Param param;

    /**
     * Fixes the source id at 313. The remaining Param fields, including confirmed and the paging
     * values, stay at their defaults.
     */
    public PlayAuthApi(int index, String aid) {
        prepareClient(this.client = new Client());
        param = new Param();
        param.index = index;
        param.aid = aid;
        param.sourceId = 313;
    }

    @Override
    public Flowable<PlayAuthResp> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "shortDrama/v1/playAuth"),getJsonBody());
    }

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<PlayAuthResp> of(@Url String url, @Body RequestBody body);
    }
}
