/*
 * Retrofit endpoints for payment. toOrderPay returns its bean directly, while payWays wraps the
 * channel list in a JsonObjData that PayOrderRepository unwraps. Both are POSTs that carry their
 * arguments in the query string.
 */
package com.ralsadex.bmorder.model.repository;

import com.ralsadex.bmbase.frame.JsonObjData;
import com.ralsadex.bmorder.model.bean.origin.PayWaysBean;
import com.ralsadex.bmorder.model.bean.origin.ToPayOrderBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayOrderService {

    /**
     * 加载支付二维码
     *
     * @param payOrderUuid 订单id
     * @param payOrderType 支付类型
     */
    @POST("/rest/v2/orderpay/toOrderPay")
    Observable<ToPayOrderBean> toOrderPay(
            @Query("payOrderUuid") String payOrderUuid,
            @Query("payOrderType") String payOrderType
    );

    /**
     * 获取支付渠道列表
     *
     */
    @POST("/rest/v2/tcl_pay/getPayChannelList")
    Observable<JsonObjData<PayWaysBean>> payWays(
            @Query("payOrderId") String payOrderId
    );
}
