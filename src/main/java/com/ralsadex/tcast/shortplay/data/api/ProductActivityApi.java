/*
 * Requests the product activity from shortDrama/v1/getProductActivity, posting only the client
 * identity and fixed source parameters as JSON.
 */
package com.ralsadex.tcast.shortplay.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.shortplay.data.resp.ProductResp;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class ProductActivityApi extends BaseShortApi<ProductResp> {
    @ApiParam Client client;
    @ApiParam Param param;

    /**
     * Takes no arguments: the source id is 313 and first is false, which equals its default. The
     * aid, index and paging values stay empty.
     */
    public ProductActivityApi() {
        prepareClient(this.client = new Client());
        param = new Param();
        param.sourceId = 313;
        param.first = false;
    }
    @Override
    public Flowable<ProductResp> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "shortDrama/v1/getProductActivity"),getJsonBody());
    }

    public interface Api {
        @Headers("Content-Type:application/json")
        @POST
        Flowable<ProductResp> of(@Url String url, @Body RequestBody body);
    }
}
