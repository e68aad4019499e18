/*
 * Retrofit service with two GET endpoints for the new-user area. One queries coupon info wrapped
 * in JsonObjData. The other claims an activity's coupons, passing the activity uuid as the
 * couponActivityUuid query parameter.
 */
package com.ralsadex.bmnewzone.model.repository;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmbase.frame.JsonObjData;
import com.ralsadex.bmnewzone.model.bean.QueryNewUserCouponBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewZoneService {

    /**
     * 查询新人活动优惠券信息
     * @return
     */
    @GET("/rest/v2/coupon/queryNewUserCoupon")
    Observable<JsonObjData<QueryNewUserCouponBean>> queryNewUserCoupon();

    /**
     * 领取活动优惠券
     * @param couponActivityUuid
     * @return
     */
    @GET("/rest/v2/usercenter/coupondetails/receiveCouponActivity")
    Observable<BaseJsonData> receiveCouponActivity(@Query("couponActivityUuid") String couponActivityUuid);
}
