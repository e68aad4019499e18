/*
 * Declares the Retrofit endpoints for a user's orders: the grouped list, detail view,
 * cancellation, receipt confirmation, after-sale entry, electronic invoice PDF and logistics
 * traces. Each method returns an RxJava Observable that sends the request only when subscribed.
 * OrderListRepository obtains this interface from TclMainApi for most calls and from TclInvoiceApi
 * for the invoice. invoicePdf sends its order number as a form field, and every other argument
 * travels in the query string, even on POST requests.
 */
package com.ralsadex.bmorder.model.repository;

import com.ralsadex.bmbase.frame.JsonObjData;
import com.ralsadex.bmbase.frame.RealInvoiceData;
import com.ralsadex.bmorder.model.bean.origin.GetAllExpressTraceBean;
import com.ralsadex.bmorder.model.bean.origin.ListByGroupBean;
import com.ralsadex.bmorder.model.bean.origin.OrderCancelBean;
import com.ralsadex.bmorder.model.bean.origin.OrderDetailBean;
import com.ralsadex.bmorder.model.bean.origin.OrderReceivedBean;
import com.ralsadex.bmorder.model.bean.origin.ToOrderRefundBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getAllExpressTrace and getDetailExpressTrace post to the same path. They differ only in the
 * extra deliveryUuid and in whether the response is read as a JsonObjData wrapper or as the trace
 * bean itself.
 */
public interface OrderListService {

    /**
     * 加载分组订单
     *
     * @param pageShow    每页条数
     * @param nowPage     当前页
     * @param orderState  订单状态
     */
    @POST("/rest/v2/usercenter/order/listByGroup")
    Observable<JsonObjData<ListByGroupBean>> listByGroup(
            @Query("pageShow") String pageShow,
            @Query("nowPage") String nowPage,
            @Query("orderState") String orderState
    );


    /**
     * 加载订单详情
     *
     * @param uuid 订单Id
     */
    @POST("/rest/v2/usercenter/order/ajaxview")
    Observable<JsonObjData<OrderDetailBean>> orderDetail(
            @Query("uuid") String uuid
    );

    /**
     * 取消订单
     *
     * @param orderId      订单Id
     * @param cancelReason 取消订单理由
     */
    @POST("/rest/v2/usercenter/order/cancel")
    Observable<OrderCancelBean> orderCancel(
            @Query("orderId") String orderId,
            @Query("cancelReason") String cancelReason
    );

    /**
     * 确认收货
     *
     * @param orderUuid 订单Id
     */
    @POST("/rest/v2/usercenter/order/reveive")
    Observable<OrderReceivedBean> orderReceived(
            @Query("orderUuid") String orderUuid
    );


    /**
     * 订单申请售后
     */
    @GET("/rest/v2/usercenter/afterSale/toOrderRefund")
    Observable<ToOrderRefundBean> toOrderRefund(
            @Query("orderUuid") String orderUuid,
            @Query("detailUuid") String detailUuid,
            @Query("applyType") String applyType,
            @Query("afterServiceUuid") String afterServiceUuid,
            @Query("backNumMaps") String backNumMaps
    );

    /**
     * 电子发票
     *
     * @param orderno 订单Id
     */
    @FormUrlEncoded
    @POST("/ApiData/invoicePdf")
    Observable<RealInvoiceData> invoicePdf(
            @Field("orderno") String orderno
    );

    /**
     * 获取全部的物流信息
     */
    @POST("/rest/v2/usercenter/order/getAllExpressTrace")
    Observable<GetAllExpressTraceBean> getAllExpressTrace(
            @Query("orderId") String orderId
    );

    /**
     * 获取物流详情列表
     */
    @POST("/rest/v2/usercenter/order/getAllExpressTrace")
    Observable<JsonObjData<GetAllExpressTraceBean.DataBean>> getDetailExpressTrace(
            @Query("orderId") String orderId,
            @Query("deliveryUuid") String deliveryUuid
    );

}
