/*
 * Declares the two POST calls for express traces, both on the same path, with parameters sent as
 * URL query strings. The detail call adds deliveryUuid and returns a JsonObjData-wrapped DataBean
 * instead of the full list bean.
 */
package com.ralsadex.bmlogistics.model.repository;

import com.ralsadex.bmbase.frame.JsonObjData;
import com.ralsadex.bmlogistics.model.bean.origin.GetAllExpressTraceBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LogisticsService {
    /**
     * 物流轨迹列表
     */
    @POST("/rest/v2/usercenter/order/getAllExpressTrace")
    Observable<GetAllExpressTraceBean> getAllExpressTrace(@Query("orderId") String orderId);

    /**
     * 物流轨迹详情
     */
    @POST("/rest/v2/usercenter/order/getAllExpressTrace")
    Observable<JsonObjData<GetAllExpressTraceBean.DataBean>> getDetailExpressTrace(@Query("orderId") String orderId, @Query("deliveryUuid") String deliveryUuid);

}
