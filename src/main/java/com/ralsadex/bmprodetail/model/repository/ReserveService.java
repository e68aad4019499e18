/*
 * Declares the Retrofit GET endpoints that ReserveRepository uses for reservation purchase: adding
 * a product to a pre-order, loading the customer's address and creating the reservation order.
 * Each returns an RxJava Observable that runs the request when subscribed.
 */
package com.ralsadex.bmprodetail.model.repository;

import com.ralsadex.bmprodetail.model.bean.origin.OriginAddressBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginReserveAddBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginReserveCreateBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Describe : 预约购接口
 */
public interface ReserveService {

    @GET("/rest/v2/front/product/addProductToOrder")
    Observable<OriginReserveAddBean> reserveAdd(@Query("productUuid") String productUuid, @Query("skuNo") String skuNo, @Query("buyNum") int buyNum);

    /**
     * With no leading slash, Retrofit resolves this path relative to the base URL's path, while
     * the other two paths resolve from the host root.
     */
    @GET("rest/v2/usercenter/customeraddress/toCustomerAddress")
    Observable<OriginAddressBean> getCustomerAddress();

    @GET("/rest/v2/reserve/createReserveOrder")
    Observable<OriginReserveCreateBean> reserveCreateOrder(@Query("productId") String productId, @Query("skuNo") String skuNo,
                                                           @Query("buyNum") int buyNum,
                                                           @Query("checkArea") String checkArea,
                                                           @Query("submodelUuid") String submodelUuid,
                                                           @Query("rushBuyBeginTime") String rushBuyBeginTime);

}
