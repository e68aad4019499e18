/*
 * Sends points-mall analytics events: time spent in the mall, product-detail clicks, and the
 * exchange flow from tapping exchange through confirmation to the result. The three exchange
 * events share one property set built from the commodity, and the result event adds success and
 * failure reason on top. Every event goes through TclSensorsReport.track and is logged with its
 * properties. Where building the properties throws JSONException, the trace is printed and the
 * event is not sent.
 */
package com.ralsadex.bmcomm.sensors;

import com.ralsadex.bmcomm.bean.PointsCommodityEntity;
import com.ralsadex.liblog.TLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PointMallReport {
    private static final String TAG = "PointMallReport";

    /**
     * 商城停留时长上报
     * @param duration 停留时间（单位：毫秒）
     */
    public static void sendMallSkim(long duration) {
        JSONObject properties = new JSONObject();
        try {
            // Milliseconds become seconds as a double, e.g. 2500 gives 2.5.
            properties.put(PointMallReportConst.PROPERTY_DURATION, duration / 1000.0);
            TclSensorsReport.track(PointMallReportConst.EVENT_SHOPPING_MALL_VIEW, properties);
            TLog.i(TAG, "sendMallSkim: properties = " + properties.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 前往商品详情页上报
     */
    public static void sendCommodityClick(JSONObject properties) {
        // A null argument still sends the event, with an empty property set; a non-null one is
        // passed on as given.
        if (properties == null) {
            properties = new JSONObject();
        }
        TclSensorsReport.track(PointMallReportConst.EVENT_COMMODITY_CLICK, properties);
        TLog.i(TAG, "sendCommodityClick: properties = " + properties.toString());
    }

    /**
     * 立即兑换触发上报
     */
    public static void sendExchangeClick(PointsCommodityEntity commodity) {
        try {
            JSONObject properties = getCommodityReportData(commodity);
            TclSensorsReport.track(PointMallReportConst.EVENT_EXCHANGE_CLICK, properties);
            TLog.i(TAG, "sendExchangeClick: properties = " + properties.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 前去确认上报
     */
    public static void sendExchangeConfirm(PointsCommodityEntity commodity) {
        try {
            JSONObject properties = getCommodityReportData(commodity);
            TclSensorsReport.track(PointMallReportConst.EVENT_EXCHANGE_CHECK, properties);
            TLog.i(TAG, "sendExchangeConfirm: properties = " + properties.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 兑换结果上报
     * @param commodity 商品
     * @param isSuccess 是否兑换成功
     * @param failReason 兑换失败原因
     */
    public static void sendExchangeResult(PointsCommodityEntity commodity, boolean isSuccess, String failReason) {
        try {
            JSONObject properties = getCommodityReportData(commodity);
            // isSuccess and failReason are added on top of the commodity fields; putting a null
            // failReason removes that key, so such a call sends no fail_reason.
            properties.put(PointMallReportConst.PROPERTY_IS_SUCCESS, isSuccess);
            properties.put(PointMallReportConst.PROPERTY_FAIL_REASON, failReason);
            TclSensorsReport.track(PointMallReportConst.EVENT_EXCHANGE_RESULT, properties);
            TLog.i(TAG, "sendExchangeResult: properties = " + properties.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Category 1 maps to the physical-goods label, 2 to the virtual label, and any other value,
     * including 0, to the film-card label. commodity must not be null, since the callers catch
     * only JSONException.
     */
    private static JSONObject getCommodityReportData(PointsCommodityEntity commodity) throws JSONException {
        String commodityType;
        if (commodity.getCategory() == 1) {
            commodityType = "实物";
        } else if (commodity.getCategory() == 2) {
            commodityType = "虚拟";
        } else {
            commodityType = "影视卡";
        }
        JSONObject properties = new JSONObject();
        properties.put(PointMallReportConst.PROPERTY_BONUS_COMMODITY_ID, commodity.getId());
        properties.put(PointMallReportConst.PROPERTY_BONUS_COMMODITY_NAME, commodity.getTitle());
        properties.put(PointMallReportConst.PROPERTY_BONUS_COMMODITY_TYPE, commodityType);
        properties.put(PointMallReportConst.PROPERTY_BONUS_POINT, commodity.getPointValues());
        return properties;
    }
}
