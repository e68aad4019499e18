/*
 * Response wrapper that adds one TempPhonePlayBean in data to the common fields of BaseResult.
 */
package com.ralsadex.tcast.databean;

import com.ralsadex.tcast.main.model.BaseResult;

public class TempPhonePlayResult extends BaseResult {

	/**
	 * 点播详细信息
	 */
	private TempPhonePlayBean data;

	public TempPhonePlayBean getData() {
		return data;
	}

	public void setData(TempPhonePlayBean data) {
		this.data = data;
	}

}
