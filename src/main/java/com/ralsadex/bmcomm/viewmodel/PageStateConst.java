/*
 * Integer page-state codes from 1000 to 1004, used by the payment and service-application flows.
 */
package com.ralsadex.bmcomm.viewmodel;

public class PageStateConst {
    //支付流程
    public static final int STATE_NONE = 1000;  //无状态
    public static final int STATE_PAY_SUCCESS = 1001;  //购买成功，点击成功页面按钮
    public static final int STATE_HOME = 1002;  //返回首页
    //服务申请流程
    public static final int APPLY_SALES_SUCCESS = 1003;
    public static final int STATE_ORDER_CANCEL = 1004;  //订单取消完成
}
