package com.ralsadex.bmprodetail.model.repository;

import com.ralsadex.bmprodetail.model.bean.origin.OriginCheckSeckillEntity;
import com.ralsadex.bmprodetail.model.bean.origin.OriginProductStockBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Describe : 秒杀
 */
public interface SeckillService {

    //秒杀验证库存
    @GET("/rest/v2/front/product/hasLimitProduct")
    Observable<OriginProductStockBean> checkStock(@Query("skuNo") String skuNo,
                                                  @Query("promotionUuid") String promotionUuid,
                                                  @Query("provinceId") String provinceId,
                                                  @Query("cityId") String cityId,
                                                  @Query("region") String region,
                                                  @Query("areaUuid") String areaUuid
    );

    //秒杀验证是否限购
    @GET("/rest/v2/cart/checkLimitBuy")
    Observable<OriginCheckSeckillEntity> checkLimitBuy(@Query("skuNo") String skuNo,
                                                       @Query("promotionUuid") String promotionUuid,
                                                       @Query("provinceId") String provinceId,
                                                       @Query("cityId") String cityId,
                                                       @Query("region") String region,
                                                       @Query("areaUuid") String areaUuid
    );
}
