package com.ralsadex.tcast.portal.base.data;

/** What the pay page hands to weChatPay: the order that the server signed. */
public class WeChatPayJSDate {
    private WeChatPayOrderInfo orderInfo;

    public WeChatPayOrderInfo getOrderInfo() {
        return orderInfo;
    }
}
