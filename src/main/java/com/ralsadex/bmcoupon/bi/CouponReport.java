package com.ralsadex.bmcoupon.bi;

import android.view.View;

import com.ralsadex.bmcomm.sensors.TclSensorsReport;
import com.ralsadex.bmcoupon.model.bean.CouponValueBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the coupon pick-up event of the coupon dialog (product detail, cart) through
 * TclSensorsReport, with the page the tap came from.
 */
public class CouponReport {

    public static void ofCouponCollect(View view, CouponValueBean bean) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(com.ralsadex.bmservice.report.CouponReport.COUPON_ID, bean.getUuid());
            jsonObject.put(com.ralsadex.bmservice.report.CouponReport.COUPON_NAME, bean.getCouponTypeName());
            jsonObject.put(com.ralsadex.bmservice.report.CouponReport.COUPON_AMOUNT,
                    com.ralsadex.bmservice.report.CouponReport.toFen(bean.getDenomination() == null ? null : bean.getDenomination().toPlainString()));
            TclSensorsReport.trackWithCurrPage(view, com.ralsadex.bmservice.report.CouponReport.COUPON_COLLECT, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
