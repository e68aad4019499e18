/*
 * Builds analytics payloads for orders and sends them through the sensors reporter.
 * orderSensorsData turns one OrderSensorsData into properties for the event type it carries.
 * reportCartSensorData sends one cart-removal event per settled cart item, using getDuration and
 * toIntFen to derive the time spent and a per-unit price in hundredths. Both methods swallow
 * errors, so a bad record loses its event without disturbing the caller.
 */
package com.ralsadex.bmorder.utils;

import android.text.TextUtils;

import com.ralsadex.bmcomm.sensors.ReportPageMap;
import com.ralsadex.bmcomm.sensors.TclSensorsReport;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmorder.model.bean.OrderSensorsData;
import com.ralsadex.bmorder.model.bean.origin.ToBalanceBean;
import com.ralsadex.liblog.TLog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSensorsUtils {
    public static void orderSensorsData(OrderSensorsData clickData){
        try {
            JSONObject properties = new JSONObject();

            properties.put("order_id",clickData.getOrder_id());
            // Coupon fields are optional: an order without a coupon sends neither key, and a zero
            // amount is left out rather than sent as 0.
            if(clickData.getCoupon_id()!=null){
                properties.put("coupon_id",clickData.getCoupon_id());
            }
            if(clickData.getCoupon_amount()!=0){
                properties.put("coupon_amount",clickData.getCoupon_amount());
            }
            properties.put("payment_type", clickData.getPayment_type());
            properties.put("order_amount",clickData.getOrder_amount());
            properties.put("order_actual_amount",clickData.getOrder_actual_amount());
            if (!TextUtils.isEmpty(clickData.getEntrance())) {
                properties.put("entrance", clickData.getEntrance());
            }
            if (!TextUtils.isEmpty(clickData.getPayChannel())) {
                properties.put("payment_method", clickData.getPayChannel());
                // qty is reported for only one pay channel label, and only when payment_method
                // itself was set.
                if ("TCL分期".equals(clickData.getPayChannel())) {
                    properties.put("qty", clickData.getQty());
                }
            }
            properties.put("is_success",clickData.isIs_success());
            // If the reason is null, the key is dropped, because org.json's put removes a key when
            // given null.
            properties.put("fail_reason",clickData.getFail_reason());
            CommonLogUtils.order_d("properties: " + properties.toString());

            TclSensorsReport.track(clickData.getType(), properties);

        }catch (JSONException e){
            // A JSONException from any put lands here, so no event is tracked for that record.
            e.printStackTrace();
        }
    }

    /**
     * Returns whole seconds between a yyyy-MM-dd HH:mm:ss timestamp, read in the device's default
     * time zone, and now; an operation time 90 seconds ago gives 90. Empty or unparsable input
     * yields 0 rather than an error.
     */
    private static int getDuration(String strTime) {
        if (!TextUtils.isEmpty(strTime)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                Date date = dateFormat.parse(strTime);
                if (date != null) {
                    long time = date.getTime();
                    return (int) ((System.currentTimeMillis() - time) / 1000);
                }
            } catch (ParseException e) {
            }
        }
        return 0;
    }

    /**
     * Divides a decimal price string by count, truncating toward zero at the price's own scale,
     * then scales to hundredths: "25.0" over 3 gives 8.3, then 830. A count of 0 throws
     * ArithmeticException, and the caller's catch turns that into a skipped item.
     */
    private static int toIntFen(String strPrice, int count) {
        BigDecimal bigDecimalPrice = BigDecimal.valueOf(Double.parseDouble(strPrice));
        BigDecimal bigDecimalCount = BigDecimal.valueOf(count);
        BigDecimal bigDecimalDivide = bigDecimalPrice.divide(bigDecimalCount, RoundingMode.DOWN)
                .multiply(BigDecimal.valueOf(100));
        return bigDecimalDivide.intValue();
    }

    /**
     * 购物车商品移除
     */
    public static void reportCartSensorData(List<ToBalanceBean.CartManagerListBean.DetailModelListBeanX> detailModelList) {
        if (detailModelList == null || detailModelList.isEmpty()) {
            return;
        }
        for (ToBalanceBean.CartManagerListBean.DetailModelListBeanX data : detailModelList) {
            if (data == null) {
                continue;
            }
            try {
                JSONObject report = new JSONObject();
                // 移除方式，参数中写死结算
                report.put("remove_way", "结算");
                report.put("duration", getDuration(data.getOpeTime()));
                report.put("commodity_id", data.getProductUuid());
                report.put("commodity_name", data.getProductName());
                report.put("commodity_quantity", data.getBuyNum());
                // The base price goes to hundredths by multiplying by 100 and truncating with
                // intValue, so 19.99 becomes 1999.
                report.put("original_price", BigDecimal.valueOf(data.getBasePrice()).multiply(BigDecimal.valueOf(100)).intValue());
                report.put("present_price", toIntFen(data.getTotalPrice(), data.getBuyNum()));
                JSONArray strCommadityTag = new JSONArray();
                if (!TextUtils.isEmpty(data.getSuitUuid())) {
                    strCommadityTag.put("套装");
                    // For suit items, only the row marked "1" as the suit's main item is reported;
                    // other members of the same suit are skipped without any event.
                    if (!"1".equals(data.getIsSuitMain())) {
                        continue;
                    }
                }
                if (data.getNowPromotion() != null) {
                    strCommadityTag.put("促销");
                }
                report.put("commodity_tag", strCommadityTag);
                report.put("current_page_url", "com.ralsadex.bmorder.ui.activity.confirmorder.CommonConfirmOrderActivity");
                report.put("current_page_name", ReportPageMap.getPageName("com.ralsadex.bmorder.ui.activity.confirmorder.CommonConfirmOrderActivity", null));

                TLog.d("cartReport", "reportCartSensorData : " + report);
                TclSensorsReport.track("remove_from_shopping_cart", report);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
