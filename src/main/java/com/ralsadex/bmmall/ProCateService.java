/*
 * Retrofit interface that fetches a product category list from a full URL supplied by the caller,
 * wrapped in an RxJava Observable.
 */
package com.ralsadex.bmmall;

import com.ralsadex.bmbase.frame.JsonListData;
import com.ralsadex.bmmall.procate.ProcateEntity;
import com.ralsadex.networkapi.cache.Cache;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ProCateService {

    @Cache(6)
    @GET
    Observable<JsonListData<ProcateEntity>> getProcateList(@Url String url);
}
