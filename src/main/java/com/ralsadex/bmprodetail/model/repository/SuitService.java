package com.ralsadex.bmprodetail.model.repository;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmprodetail.model.bean.origin.OriginSuitBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * suit数据获取服务
 *
 */
public interface SuitService {
    /**
     * 获取贪心购套装数据
     */
    @GET("/rest/v2/front/product/getSuitMainByRegion")
    Observable<OriginSuitBean> getSuitMainByRegion(@Query("productUuid") String productUuid, @Query("skuNo") String skuNo, @Query("regionId") String regionId);

    /**
     * 加入贪心购套装到购物车
     */
    @FormUrlEncoded
    @POST("/rest/v2/front/product/addSuitProductToCart")
    Observable<BaseJsonData> addSuitProductToCart(@Field("suitUuid") String suitUuid,
                                                  @Field("mainProductUuid") String mainProductUuid,
                                                  @Field("mainSkuNo") String mainSkuNo,
                                                  @Field("buyNum") String buyNum,
                                                  @Field("areaUuid") String regionId);

    /**
     * 贪心购套装快速购买
     */
    @GET("/rest/v2/front/product/fastBuy")
    Observable<BaseJsonData> fastBuy(@Query("productUuid") String productUuid,
                                     @Query("buyNum") String buyNum,
                                     @Query("attrId") String attrId,
                                     @Query("suitUuid") String suitUuid,
                                     @Query("noCart") boolean b,
                                     @Query("shareToken") String cityCode);
}
