package com.ralsadex.bmorder.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

/**
 * 取消订单接口
 */

public class OrderCancelBean extends BaseJsonData {
}
