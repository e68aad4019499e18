/*
 * Retrofit declarations for the search module's four GET endpoints. Each returns an Observable
 * that the repositories compose with TclMainApi's schedulers.
 */
package com.ralsadex.bmsearch.model.repository;

import com.ralsadex.bmbase.frame.JsonListData;
import com.ralsadex.bmbase.frame.JsonObjData;
import com.ralsadex.bmsearch.model.bean.AssociateWordsEntity;
import com.ralsadex.bmsearch.model.bean.origin.HotRecommendBean;
import com.ralsadex.bmsearch.model.bean.origin.ResultBean;
import com.ralsadex.networkapi.cache.Cache;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {

    @GET("/rest/v2/front/product/associateWord")
    @Cache(1)
    Observable<JsonListData<AssociateWordsEntity>> getAssociatedWords(@Query("word") String word);

    @GET("/rest/v2/itemsearch/toProductList")
    Observable<JsonObjData<ResultBean>> getSearchResult(@Query("pageShow") String pageShow, @Query("nowPage") String nowPage
            , @Query("totalNum") int totalNum, @Query("keyword") String keyWord, @Query("couponTypeUuid") String couponTypeUuid
            , @Query("sortBy") String sortBy, @Query("sortType") String sortType, @Query("showHighlight") int showHighlight);

    /**
     * The parameter named couponTypeUuid here is sent as cateGroupUuid. ResultRepository passes
     * its cateGroupUuid into it.
     */
    @GET("/rest/v2/product/category/groups/searchProducts")
    Observable<JsonObjData<ResultBean>> getSubCateResult(@Query("pageShow") String pageShow, @Query("nowPage") String nowPage
            , @Query("totalNum") int totalNum, @Query("cateGroupUuid") String couponTypeUuid
            , @Query("sortBy") String sortBy, @Query("sortType") String sortType, @Query("showHighlight") int showHighlight);

    /**
     * Unlike the other three paths, this one has no leading slash. Retrofit therefore resolves it
     * relative to the base URL's path rather than from the host root.
     */
    @GET("rest/v2/front/shopContent/getPageManageByPageType")
    Observable<JsonObjData<HotRecommendBean>> getHotRecommend(@Query("uiType") String uiType, @Query("pageType") String pageType);

}
