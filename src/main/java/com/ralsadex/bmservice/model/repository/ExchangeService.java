/*
 * Declares the Retrofit endpoints for coupon exchange, movie coupons, coupon lists and coupon
 * details, each returning an RxJava Observable. Some responses are wrapped in ServiceObjData, and
 * others are parsed directly into their bean.
 */
package com.ralsadex.bmservice.model.repository;

import com.ralsadex.bmbase.frame.ServiceObjData;
import com.ralsadex.bmcomm.bean.PointExchangeBean;
import com.ralsadex.bmservice.model.bean.CouponDetail;
import com.ralsadex.bmservice.model.bean.CouponMovieEntity;
import com.ralsadex.bmservice.model.bean.CouponMovieResultEntity;
import com.ralsadex.bmservice.model.bean.ExchangeBean;
import com.ralsadex.bmservice.model.bean.MovieRequest;
import com.ralsadex.bmservice.model.bean.ToBeCouponBean;
import com.ralsadex.bmservice.model.bean.UsedShareDetail;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * toBeUsedDetail is a POST that sends its two ids as query parameters with no body, and getCoupons
 * sends index and pageNo as integer query values.
 */
public interface ExchangeService {

    /**
     * Under Retrofit, paths that start with "/" resolve from the host root, while paths without
     * it, such as points/convert/convert, resolve relative to the base URL's path.
     */
    @GET("/points/coupon/exchange/{id}")
    Observable<PointExchangeBean> couponExchange(@Path("id") String couponId);

    //在线观影券获取影视列表接口

    @POST("/member/recharge/coupon/app/findUserCouponDetail")
    Observable<ServiceObjData<CouponMovieEntity>> requestMovieDetail(@Body MovieRequest request);

    //在线观影券接口激活
    @POST("/member/recharge/coupon/app/activateCoupon")
    Observable<ServiceObjData<CouponMovieResultEntity>> activeMovieVip(@Body MovieRequest request);

    /**
     * Same GET as exchange below; the two differ only in the type the response body is parsed
     * into.
     */
    @GET("points/convert/convert")
    Observable<ServiceObjData<Object>> pointsConvert(@Query("convertNo") String convertNo);

    //获取积分兑换码转换成的券
    @GET("points/convert/convert")
    Observable<ExchangeBean> exchange(@Query("convertNo") String convertNo);

    //券详情
    @GET("/points/coupon/app/couponDetail/{pointCoupinId}")
    Observable<CouponDetail> couponDetail(@Path("pointCoupinId") String couponId);

    //待使用券与可兑换券列表
    @GET("/tangram/view/data/coupons")
    Observable<ServiceObjData<ToBeCouponBean>> getCoupons(@Query("index") int index,
                                                          @Query("pageNo") int pageNo);

    //待使用券详情
    @POST("points/coupon/app/toBeUsedDetail")
    Observable<UsedShareDetail> toBeUsedDetail(@Query("uuid") String uuid, @Query("couponTypeUuid") String couponTypeUuid);
}
