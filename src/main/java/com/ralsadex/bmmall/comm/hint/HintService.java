/*
 * Retrofit endpoint that fetches search keyword hints, with the type passed as the "type" query
 * parameter.
 */
package com.ralsadex.bmmall.comm.hint;

import com.ralsadex.bmbase.frame.JsonListData;
import com.ralsadex.bmsearch.model.bean.origin.SearchHintBean;
import com.ralsadex.networkapi.cache.Cache;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HintService {

    @Cache(1)
    @GET("/rest/v2/front/product/queryKeyWord")
    public Observable<JsonListData<SearchHintBean>> getSearchHint(@Query("type") int type);
}
