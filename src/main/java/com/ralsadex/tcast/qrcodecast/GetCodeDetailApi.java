/*
 * Retrofit request for a cast code's detail: build sends a GET to the tv/v1/params path on the
 * cast host and passes the request map as query parameters.
 */
package com.ralsadex.tcast.qrcodecast;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.remotecast.model.api.BaseRemoteApi;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetCodeDetailApi extends BaseRemoteApi<GetCodeDetailResponse> {
    public interface Api {
        @GET
        Flowable<GetCodeDetailResponse> of(@Url String url, @QueryMap Map<String, Object> map);
    }
    /**
     * Cast id taken from the scanned code and supplied through the constructor.
     */
    @ApiParam
    String id;
    public GetCodeDetailApi(String id) {
        this.id = id;
    }

    @Override
    public Flowable<GetCodeDetailResponse> build() {
        Api api = createApi(Api.class);
        return api.of(getUrl(HostConfig.TCAST_HOST, "tv/v1/params"), getRequestMap());
    }
}
