/*
 * Builds analytics event payloads for the search feature and hands them to TclSensorsReport,
 * logging each payload through TLog first. Each public method is static and independent: it fills
 * a JSONObject with keys from SearchReportConst and sends one event. The search bar and search
 * button clicks go through trackWithCurrPage with the clicked view, while the request and result
 * events go through track with no view. Except for the search bar click, building and sending are
 * wrapped so that any exception is printed and swallowed rather than reaching the caller.
 */
package com.ralsadex.bmsearch.bi;

import android.text.TextUtils;
import android.view.View;

import com.ralsadex.bmcomm.bean.CommodityEntity;
import com.ralsadex.bmcomm.sensors.TclSensorsReport;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.liblog.TLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 大数据点位上报（神策数据上报）
 */
public class SearchReport {
    private static final String TAG = "SearchReport";

    /**
     * Sends an empty property object, so only the event name and the view carry information.
     */
    public static void sendClickSearchBar(View view) {
        JSONObject properties = new JSONObject();
        TLog.i(TAG, "sendClickSearchBar: properties = " + properties);
        TclSensorsReport.trackWithCurrPage(view, SearchReportConst.EVENT_SEARCH_COLUM_CLICK, properties);
    }

    public static void sendClickSearchButton(View view, String content) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(SearchReportConst.PROPERTY_KEY_WORD, content);
            TLog.i(TAG, "sendClickSearchButton: properties = " + properties);
            TclSensorsReport.trackWithCurrPage(view, SearchReportConst.EVENT_SEARCH_BUTTON_CLICK, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendClickSearchRequest(String content, int size, String searchWay) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(SearchReportConst.PROPERTY_KEY_WORD, content);
            properties.put(SearchReportConst.PROPERTY_RESULT_NUMBER, size);
            // searchWay is the sort key of the request and picks the tab label; any value that
            // matches none of the four keys, null included, keeps the default label set here.
            String tabName = "综合";
            if (TextUtils.equals(searchWay, "sortWeight"))
                tabName = "综合";
            else if (TextUtils.equals(searchWay, "createTime"))
                tabName = "最新";
            else if (TextUtils.equals(searchWay, "salsnum"))
                tabName = "销量";
            else if (TextUtils.equals(searchWay, "price"))
                tabName = "价格";
            properties.put(SearchReportConst.PROPERTY_ELEMENT_NAME, tabName);
            TLog.i(TAG, "sendClickSearchRequest: properties = " + properties);
            TclSensorsReport.track(SearchReportConst.EVENT_SEARCH_REQUEST, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendClickSearchResult(String content, CommodityEntity commodity, int position) {
        // A null commodity sends nothing instead of an event with missing fields.
        if (null == commodity)
            return;
        try {
            JSONObject properties = new JSONObject();
            properties.put(SearchReportConst.PROPERTY_KEY_WORD, content);
            properties.put(SearchReportConst.PROPERTY_COMMODITY_ID, commodity.getSkuNo());
            properties.put(SearchReportConst.PROPERTY_COMMODITY_NAME, commodity.getTitleContent());
            // At most one tag is reported: the tip's text if there is a tip, otherwise the member
            // tip's text, otherwise an empty array.
            JSONArray tips = new JSONArray();
            if (null != commodity.getTip()) {
                tips.put(commodity.getTip().getTextContent());
            } else if (null != commodity.getMemberTip()) {
                tips.put(commodity.getMemberTip().getTextContent());
            }
            properties.put(SearchReportConst.PROPERTY_COMMODITY_TAG, tips);
            properties.put(SearchReportConst.PROPERTY_SECOND_COMMODITY, commodity.getClassify());
            int presentPrice = getPrice(commodity.getCurrentPriceContent());
            int originPrice = getPrice(commodity.getOriginalPriceContent());
            // When the original price is missing or does not parse, getPrice gives 0 and the
            // present price is reported in its place; e.g. a current price of 9.90 with no
            // original price reports 990 for both fields.
            properties.put(SearchReportConst.PROPERTY_ORIGINAL_PRICE, originPrice == 0 ? presentPrice : originPrice);
            properties.put(SearchReportConst.PROPERTY_PRESENT_PRICE, presentPrice);
            properties.put(SearchReportConst.PROPERTY_COMMODITY_POSITION, position);
            TLog.i(TAG, "sendClickSearchResult: properties = " + properties);
            TclSensorsReport.track(SearchReportConst.EVENT_SEARCH_RESULT_CLICK, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a decimal price string to an integer count of hundredths, returning 0 when
     * ValidUtils rejects the string or it does not parse. Rounding rather than truncating matters:
     * "19.9" times 100 comes out just below 1990 in double arithmetic, and Math.round brings it
     * back to 1990 where a plain cast would give 1989.
     */
    private static int getPrice(String price) {
        if (!ValidUtils.isValidData(price)) {
            return 0;
        }
        double p = 0;
        try {
            p = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            TLog.e(TAG, "NumberFormatException");
            return 0;
        }
        // price in cents
        return (int) Math.round(p * 100);
    }

}
