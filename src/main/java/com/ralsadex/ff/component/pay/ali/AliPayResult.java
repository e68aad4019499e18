/*
 * Holds the three known fields of a raw Alipay result map. It copies resultStatus, result and memo
 * by exact key, and toString prints them with the object's identity.
 */
package com.ralsadex.ff.component.pay.ali;

import android.text.TextUtils;

import java.util.Map;

/**
 * 阿里支付结果
 */
public class AliPayResult {
	/**
	 * 结果状态码
	 */
	public String resultStatus;

	/**
	 * 订单详情
	 */
	public String result;

	/**
	 * 备注信息
	 */
	public String memo;

	public AliPayResult(Map<String, String> rawResult) {
		// A null map leaves all three fields null.
		if (rawResult == null) {
			return;
		}

		// Any other keys are ignored; TextUtils.equals compares null keys without throwing.
		for (String key : rawResult.keySet()) {
			if (TextUtils.equals(key, "resultStatus")) {
				this.resultStatus = rawResult.get(key);
			} else if (TextUtils.equals(key, "result")) {
				this.result = rawResult.get(key);
			} else if (TextUtils.equals(key, "memo")) {
				this.memo = rawResult.get(key);
			}
		}
	}

	@Override
	public String
	toString() {
		return "AliPayResult{ " + "resultStatus='" + resultStatus + '\'' + " |  result='" + result + '\'' +
				" |  memo='" +	memo + '\'' + " |  this=" + super.toString() + "}";
	}
}
