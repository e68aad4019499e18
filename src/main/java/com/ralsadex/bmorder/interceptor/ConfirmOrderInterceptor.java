/*
 * Routing interceptor that sends the generic confirm-order route to a specialised confirm screen,
 * chosen by the orderType string extra. Only the exact path /order/confirm is examined. orderType
 * 2, 3 and 4 rewrite both the path and the destination to the limit, presale and reserve screens.
 * Any other value, an empty one or a missing one leaves the postcard unchanged. Every call ends in
 * onContinue, so no navigation is blocked here.
 */
package com.ralsadex.bmorder.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmorder.ui.activity.confirmorder.LimitConfirmOrderActivity;
import com.ralsadex.bmorder.ui.activity.confirmorder.PreSaleConfirmOrderActivity;
import com.ralsadex.bmorder.ui.activity.confirmorder.ReserveConfirmOrderActivity;

/**
 * description： 为不同的订单类型设置新的路由跳转
 */
@Interceptor(priority = 1)
public class ConfirmOrderInterceptor implements IInterceptor {

    private final static String CONFIRM_ORDER_INTERCEPTOR = "/order/confirm";
    private final static String ORDER_TYPE = "orderType";

    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // The match is exact, so the rewritten sub-paths below never match this check.
        if (postcard.getPath().equals(CONFIRM_ORDER_INTERCEPTOR)) {
            String orderType = postcard.getExtras().getString(ORDER_TYPE);
            if (!TextUtils.isEmpty(orderType)) {
                CommonLogUtils.order_d("orderType: " + orderType);
                switch (orderType) {
                    case "2":
                        postcard.setPath("/order/confirm/limit");
                        postcard.setDestination(LimitConfirmOrderActivity.class);
                        break;
                    case "3":
                        postcard.setPath("/order/confirm/presale");
                        postcard.setDestination(PreSaleConfirmOrderActivity.class);
                        break;
                    case "4":
                        postcard.setPath("/order/confirm/reserve");
                        postcard.setDestination(ReserveConfirmOrderActivity.class);
                        break;
                    default:
                        break;
                }
            }
        }
        // Reached on every branch, including unmatched paths, so the rewritten or original
        // postcard always proceeds.
        callback.onContinue(postcard);
    }
}
