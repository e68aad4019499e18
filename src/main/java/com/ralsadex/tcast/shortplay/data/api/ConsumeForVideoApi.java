/*
 * Asks the shortDrama/v1/consumeForVideo endpoint to consume one episode, given by drama id and
 * episode index, posting the body from getJsonBody() as JSON.
 */
package com.ralsadex.tcast.shortplay.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.shortplay.data.resp.ConsumeResp;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class ConsumeForVideoApi extends BaseShortApi<ConsumeResp> {

    @ApiParam Client client;
    @ApiParam Param param;

    /**
     * The source id is fixed at 313, as in the other short-drama requests, and confirmed passes on
     * the caller's flag unchanged. The paging values, vid and first keep their defaults.
     */
    public ConsumeForVideoApi(int index, String aId, boolean confirmed) {
        prepareClient(this.client = new Client());
        param = new Param();
        param.aid = aId;
        param.index = index;
        param.sourceId = 313;
        param.confirmed = confirmed;
    }


    @Override
    public Flowable<ConsumeResp> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "shortDrama/v1/consumeForVideo"), getJsonBody());
    }

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<ConsumeResp> of(@Url String url, @Body RequestBody body);
    }
}
