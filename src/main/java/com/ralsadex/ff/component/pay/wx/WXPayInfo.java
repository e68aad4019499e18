/*
 * Plain holder for the seven string parameters of a WeChat Pay request, set once through the
 * constructor and printed in full by toString.
 */
package com.ralsadex.ff.component.pay.wx;

public class WXPayInfo {
    /**
     * 商家向财付通申请的商家id
     */
    public String partnerid;
    /**
     * 预支付订单
     */
    public String prepayId;
    /**
     * 随机串，防重发
     */
    public String nonceStr;
    /**
     * 时间戳，防重发
     */
    public String timeStamp;
    /**
     * 商家根据财付通文档填写的数据和签名
     */
    public String packageValue;
    /**
     * 商家签名
     */
    public String sign;

    /**
     * 应用标识
     */
    public String appid;

    /**
     * The parameter order differs from the field declaration order. Because every parameter is a
     * String, a caller that swaps two arguments still compiles and silently fills the wrong
     * fields.
     */
    public WXPayInfo(String sign, String timeStamp, String partnerid, String packageValue, String appid, String nonceStr, String prepayId) {
        this.sign = sign;
        this.timeStamp = timeStamp;
        this.partnerid = partnerid;
        this.packageValue = packageValue;
        this.appid = appid;
        this.nonceStr = nonceStr;
        this.prepayId = prepayId;
    }

    @Override
    public String
    toString() {
        // Fields appear in constructor-parameter order, followed by Object's identity string.
        return "WXPayInfo{ " + "sign='" + sign + '\'' + " |  timeStamp='" + timeStamp + '\'' +
                " |  partnerid='" +	partnerid + '\'' + " |  packageValue='" + packageValue + '\'' +
                " |  appid='" + appid + '\'' + " |  nonceStr='" + nonceStr + '\'' +
                " |  prepayId='" + prepayId + '\'' + " |  this=" + super.toString() + "}";
    }
}
