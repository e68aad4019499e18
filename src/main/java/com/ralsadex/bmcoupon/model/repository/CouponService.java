/*
 * Retrofit interface for the GET call that receives one coupon, sending its type uuid as the
 * couponTypeUuid query parameter.
 */
package com.ralsadex.bmcoupon.model.repository;

import com.ralsadex.bmbase.frame.BaseJsonData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CouponService {

    /**
     * * 领取优惠券
     */
    @GET("/rest/v2/cart/downLoadCoupon")
    Observable<BaseJsonData> receiveCoupon(@Query("couponTypeUuid") String couponTypeUuid);
}
