/*
 * Retrofit declarations for mall endpoints: the cart count, the cart merge after login and the
 * coupon entrance, each returned as an RxJava Observable.
 */
package com.ralsadex.bmcomm.model;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmcomm.bean.CartCountEntity;
import com.ralsadex.bmcomm.bean.CouponEntranceBean;
import com.ralsadex.bmcomm.room.entitys.CartInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CommMallService {

    @GET("/rest/v2/cart/count")
    Observable<CartCountEntity> getCartCount();

    /**
     * The body is the CartInfo.Data wrapper that CartInfoRepository builds from the local cart
     * rows.
     */
    @POST("/rest/v2/login/mergeCart")
    Observable<BaseJsonData> mergeCartInfo(@Body CartInfo.Data cartInfo);
    /**
     * 领取优惠券
     */
    @GET("/rest/v2/coupon/couponEntrance")
    Observable<CouponEntranceBean> couponEntrance();
}
