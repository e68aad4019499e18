/*
 * Retrofit GET declarations returning RxJava Observables. All methods but downloadFile take the
 * whole endpoint at call time via @Url and carry a Cache annotation whose value differs between
 * them. getPage adds pageNo, pageSize and lastMonth queries, getPreLoadData yields the body as a
 * String, and downloadFile calls a fixed path with a fileName query.
 */
package com.ralsadex.bmcomm.tangram.model;

import com.ralsadex.bmbase.bean.TangramData;
import com.ralsadex.bmcomm.ui.addressselector.HotCityAddress;
import com.ralsadex.networkapi.cache.Cache;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TangramService {

    @Cache(1)
    @GET
    Observable<TangramData> getCard(@Url String url);

    @Cache(1)
    @GET
    Observable<TangramData> getPage(@Url String url, @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize, @Query("lastMonth") String lastMonth);

    @Cache(1)
    @GET
    Observable<TangramData> getFirstData(@Url String url);

    @Cache(1)
    @GET
    Observable<String> getPreLoadData(@Url String url);

    @Cache(6)
    @GET
    Observable<TangramData> getFirstDataByDefaultFirst(@Url String url);

    @Cache(4)
    @GET
    Observable<TangramData> getFirstDataByCacheOnly(@Url String url);

    /**
     * 下载文件
     */
    @GET("/service-tangram/common/download/file")
    Observable<HotCityAddress> downloadFile(@Query("fileName") String fileName);
}
