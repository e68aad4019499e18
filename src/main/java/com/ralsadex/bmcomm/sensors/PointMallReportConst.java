/*
 * Holds the event names and property keys that PointMallReport uses when sending points-mall
 * analytics events.
 */
package com.ralsadex.bmcomm.sensors;

/**
 * The commodity type goes out under the plain key "type" and the points price under
 * "commodity_quantity", so these keys do not follow their constant names.
 */
public class PointMallReportConst {
    /**
     * 商城停留时长统计
     * */
    public static final String EVENT_SHOPPING_MALL_VIEW = "shopping_mall_view";
    /**
     * 前往商品详情页
     * */
    public static final String EVENT_COMMODITY_CLICK = "commodity_click";

    // Property: 商品兑换
    // Property: 是否成功兑换
    public static final String PROPERTY_IS_SUCCESS = "is_success";
    // Property: 兑换失败原因
    public static final String PROPERTY_FAIL_REASON = "fail_reason";

    /**
     * Holds seconds: sendMallSkim divides the measured milliseconds by 1000 before storing it.
     */
    public static final String PROPERTY_DURATION = "duration";

    /**
     * 兑换商品触发
     * */
    public static final String EVENT_EXCHANGE_CLICK = "exchange_click";
    /**
     * 兑换商品确认
     * */
    public static final String EVENT_EXCHANGE_CHECK = "exchange_check";
    /**
     * 兑换商品结果
     * */
    public static final String EVENT_EXCHANGE_RESULT = "exchange_result";

    // Property: 商品相关
    // Property: 商品id
    public static final String PROPERTY_BONUS_COMMODITY_ID = "commodity_id";
    // Property: 商品名称
    public static final String PROPERTY_BONUS_COMMODITY_NAME = "commodity_name";
    // Property: 商品类型
    public static final String PROPERTY_BONUS_COMMODITY_TYPE = "type";
    // Property: 商品兑换所需积分
    public static final String PROPERTY_BONUS_POINT = "commodity_quantity";
}
