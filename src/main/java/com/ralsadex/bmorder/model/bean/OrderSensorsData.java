/*
 * Collects the fields of one order event, either submit or pay, and hands them out in reporting
 * form rather than as stored. Enums become fixed Chinese labels or lowercase event names, and
 * BigDecimal amounts become whole counts of hundredths. Setters take enum and BigDecimal types
 * while the matching getters return String, int or double, so a value read from a getter cannot be
 * passed back to its setter. Unset enums read as empty strings and null amounts as zero.
 */
package com.ralsadex.bmorder.model.bean;

import com.ralsadex.libpay.TclPayUtil;

import java.math.BigDecimal;

public class OrderSensorsData {

    /**
     * Shared starting value for every amount field, so an amount that was never set reads as 0
     * from its getter instead of reaching the null branch.
     */
    public static final BigDecimal DEFAULT_VALUE = BigDecimal.ZERO;

    private String order_id;//主角ddh
    private String coupon_id;//主角优惠券Id
    private BigDecimal coupon_amount = DEFAULT_VALUE;//优惠券优惠金额

    /**
     * Read only through getPayment_type, which turns each constant into its Chinese label.
     */
    public enum PaymentType {
        FULL_PAY,//全款
        DEPOSIT,//定金
        BALANCE_PAY,//尾款
    }

    private PaymentType payment_type;
    private BigDecimal order_amount = DEFAULT_VALUE;//总金额

    public enum Entrance {
        CART_BUY,//购物车
        NOW_BUY//立即购买
    }

    /**
     * Plain count returned unchanged; nothing checks its range, so zero or negative values pass
     * through.
     */
    private int qty;//商品数量

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    private BigDecimal order_actual_amount = DEFAULT_VALUE;// 实付金额

    private Entrance entrance;//订单入口

    private TclPayUtil.PayChannel payChannel;//支付渠道

    /**
     * Defaults to false, so an event reads as unsuccessful until setIs_success(true) is called.
     */
    private boolean is_success;//下单或支付是否成功

    private String fail_reason;//下单失败 下单失败原因（下单失败才有）

    private SensorsType type;//事件类型

    public enum SensorsType {
        SUBMIT_ORDER,//提交订单事件
        PAY_ORDER//支付成功事件
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    /**
     * Multiplies by 100 and drops any remaining fraction, e.g. 12.5 gives 1250 and 0.999 gives 99.
     * Null only arises if the setter was given null, and then 0 is returned.
     */
    public int getCoupon_amount() {
        if (coupon_amount == null) {
            return 0;
        }
        return coupon_amount.multiply(BigDecimal.valueOf(100)).intValue();
    }

    public void setCoupon_amount(BigDecimal coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getPayment_type() {

        String paymentType = "";

        // This guard is needed because a switch on a null enum throws NullPointerException; an
        // unset type reads as an empty string.
        if (payment_type == null) {
            return paymentType;
        }

        switch (payment_type) {
            case FULL_PAY:
                paymentType = "全款";
                break;
            case DEPOSIT:
                paymentType = "定金";
                break;
            case BALANCE_PAY:
                paymentType = "尾款";
                break;
        }
        return paymentType;
    }

    public void setPayment_type(
        PaymentType payment_type) {
        this.payment_type = payment_type;
    }

    /**
     * Uses the same multiply-by-100 conversion as getCoupon_amount, but the int result is widened
     * to double, so 99.99 reads as 9999.0 and never carries a fraction.
     */
    public double getOrder_amount() {
        if (order_amount == null) {
            return 0.00D;
        }
        return order_amount.multiply(BigDecimal.valueOf(100)).intValue();
    }

    public void setOrder_amount(BigDecimal order_amount) {
        this.order_amount = order_amount;
    }

    /**
     * Same conversion as getOrder_amount, applied to the actual paid amount.
     */
    public double getOrder_actual_amount() {
        if (order_actual_amount == null) {
            return 0.00D;
        }
            return order_actual_amount.multiply(BigDecimal.valueOf(100)).intValue();
    }

    public void setOrder_actual_amount(BigDecimal order_actual_amount) {
        this.order_actual_amount = order_actual_amount;
    }

    /**
     * Both Entrance constants have a case, so the initial empty result is returned only when
     * entrance is null.
     */
    public String getEntrance() {

        String result = "";

        if (entrance == null) {
            return result;
        }
        switch (entrance) {
            case NOW_BUY:
                result = "立即购买";
                break;
            case CART_BUY:
                result = "购物车结算";
                break;
        }
        return result;
    }

    public void setEntrance(Entrance entrance) {
        this.entrance = entrance;
    }

    /**
     * Three channels get labels; any other PayChannel constant hits default and yields an empty
     * string, the same as an unset channel.
     */
    public String getPayChannel() {
        String channel = "";
        if (payChannel == null) {
            return channel;
        }

        switch (payChannel) {
            case ALI_PAY:
                channel = "支付宝";
                break;
            case WEXIN_PAY:
                channel = "微信";
                break;
            case TCL_PURCHASE:
                channel = "TCL分期";
                break;
            default:
                channel = "";
                break;
        }
        return channel;
    }

    public void setPayChannel(
        TclPayUtil.PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    public boolean isIs_success() {
        return is_success;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    /**
     * Returns the lowercase event name for the type, or an empty string when no type was set.
     */
    public String getType() {
        if (type == null) {
            return "";
        }
        String typeName = "";
        switch (type) {
            case SUBMIT_ORDER:
                typeName = "submit_order";
                break;
            case PAY_ORDER:
                typeName = "pay_order";
                break;
        }
        return typeName;
    }

    public void setType(SensorsType type) {
        this.type = type;
    }
}
