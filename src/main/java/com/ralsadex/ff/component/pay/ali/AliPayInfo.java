package com.ralsadex.ff.component.pay.ali;

/**
 * 阿里支付信息
 * 商户 APP 向商户后台发送请求，即 sdk 支付串
 */
public class AliPayInfo {
	/**
	 * 商户用于支付的订单字段
	 */
	public String orderInfo;

	public AliPayInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

	@Override
	public String
	toString() {
		// Prints the full order string, so logs carry the order data.
		return "AliPayInfo{ " + "orderInfo='" + orderInfo + '\'' + " |  this=" + super.toString() + "}";
	}
}
