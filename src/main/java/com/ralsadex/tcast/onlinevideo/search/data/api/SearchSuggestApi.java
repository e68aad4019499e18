/*
 * Requests keyword suggestions with a GET to v1/suggest on the configured host and emits a
 * TempReferenceKeyBean.
 */
package com.ralsadex.tcast.onlinevideo.search.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.databean.TempReferenceKeyBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class SearchSuggestApi extends BaseApi<TempReferenceKeyBean> {

    @ApiParam
    String keyword ;

    /**
     * The keyword is the only parameter this class adds. It is stored as given, with no null or
     * empty check.
     */
    public SearchSuggestApi(String keyword){
        this.keyword = keyword ;
    }

    @Override
    public Flowable<TempReferenceKeyBean> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v1/suggest"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<TempReferenceKeyBean> of(@Url String url, @QueryMap Map<String, Object> map);
    }
}
