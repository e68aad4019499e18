/*
 * Builds analytics event properties for the product detail page and sends them through
 * TclSensorsReport: page view, buy now, add to cart and share click, with suit variants for buy
 * and cart. Each public method fills a JSONObject with the base sku fields, prices converted by
 * toIntFen and the fields specific to its event, then tracks the event as its last step. Any
 * JSONException or NullPointerException along the way is printed and the event is not sent.
 * ofInPage stores a static timestamp that addToCart later reads to report time spent on the page.
 */
package com.ralsadex.bmprodetail.bi;

import android.content.Context;
import android.view.View;

import com.ralsadex.bmcomm.sensors.TclSensorsReport;
import com.ralsadex.bmprodetail.model.bean.ProDetailEntity;
import com.ralsadex.bmprodetail.model.bean.SkuEntity;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProdetailReport {

    /**
     * Shared by all callers and overwritten on every ofInPage; it is 0 until ofInPage first runs,
     * and add-to-cart duration is measured from the most recent page view.
     */
    private static long ofInPageTime;

    public static void ofInPage(Context context, ProDetailEntity entity) {
        try {
            JSONObject properties = new JSONObject();
            ofInPageTime = System.currentTimeMillis();
            SkuEntity skuEntity = entity.getSkuEntity();

            putBaseNormalProperties(properties, skuEntity);
            // compareTo is used instead of equals, so 0 and 0.00 both count as zero; a negative
            // original price also falls back to the present price.
            if (skuEntity.getOriginalPrice().compareTo(BigDecimal.ZERO) <= 0) {
                /*原价当为0时以现价为准*/
                properties.put("original_price", toIntFen(skuEntity.getPresentPrice()));
            } else {
                properties.put("original_price", toIntFen(skuEntity.getOriginalPrice()));
            }
            properties.put("present_price", toIntFen(skuEntity.getPresentPrice()));
            // The page view uses the from-page variant with a Context, while the click events
            // below use the current-page variant with a View.
            TclSensorsReport.trackWithFromPage(context, "commodity_detail_page", properties);
        } catch (JSONException | NullPointerException jsonException) {
            jsonException.printStackTrace();
        }
    }

    public static void ofBuyNow(View view, ProDetailEntity entity, int commodityQuantity) {
        try {
            JSONObject properties = new JSONObject();
            SkuEntity skuEntity = entity.getSkuEntity();
            putBaseNormalProperties(properties, skuEntity);
            buyNow(view, commodityQuantity, properties, skuEntity);
        } catch (JSONException | NullPointerException jsonException) {
            jsonException.printStackTrace();
        }
    }

    public static void ofBuySuitNow(View view, ProDetailEntity entity, int commodityQuantity) {
        try {
            JSONObject properties = new JSONObject();
            SkuEntity skuEntity = entity.getSkuEntity();
            putBaseSuitProperties(properties, skuEntity);
            buyNow(view, commodityQuantity, properties, skuEntity);
        } catch (JSONException | NullPointerException jsonException) {
            jsonException.printStackTrace();
        }
    }

    private static void buyNow(View view, int commodityQuantity, JSONObject properties, SkuEntity skuEntity) throws JSONException {
        // Presale items report the first price as both prices, put exactly as getFirstPrice
        // returns it, without toIntFen.
        if (skuEntity.getType() == SkuEntity.PRESALE) {
            properties.put("original_price", skuEntity.getFirstPrice());
            properties.put("present_price", skuEntity.getFirstPrice());
        } else {
            if (skuEntity.getOriginalPrice().compareTo(BigDecimal.ZERO) <= 0) {
                /*原价当为0时以现价为准*/
                properties.put("original_price", toIntFen(skuEntity.getPresentPrice()));
            } else {
                properties.put("original_price", toIntFen(skuEntity.getOriginalPrice()));
            }
            properties.put("present_price", toIntFen(skuEntity.getPresentPrice()));
        }
        properties.put("commodity_quantity", commodityQuantity);
        TclSensorsReport.trackWithCurrPage(view, "purchase_now", properties);
    }

    public static void ofAddToCart(View view, ProDetailEntity entity, int commodityQuantity) {
        try {
            JSONObject properties = new JSONObject();
            SkuEntity skuEntity = entity.getSkuEntity();
            putBaseNormalProperties(properties, skuEntity);
            addToCart(view, commodityQuantity, properties, skuEntity);
        } catch (JSONException | NullPointerException jsonException) {
            jsonException.printStackTrace();
        }
    }

    public static void ofAddSuitToCart(View view, ProDetailEntity entity, int commodityQuantity) {
        try {
            JSONObject properties = new JSONObject();
            SkuEntity skuEntity = entity.getSkuEntity();
            putBaseSuitProperties(properties, skuEntity);
            addToCart(view, commodityQuantity, properties, skuEntity);
        } catch (JSONException | NullPointerException jsonException) {
            jsonException.printStackTrace();
        }
    }

    private static void addToCart(View view, int commodityQuantity, JSONObject properties, SkuEntity skuEntity) throws JSONException {
        if (skuEntity.getOriginalPrice().compareTo(BigDecimal.ZERO) <= 0) {
            /*原价当为0时以现价为准*/
            properties.put("original_price", toIntFen(skuEntity.getPresentPrice()));
        } else {
            properties.put("original_price", toIntFen(skuEntity.getOriginalPrice()));
        }
        properties.put("present_price", toIntFen(skuEntity.getPresentPrice()));
        properties.put("commodity_quantity", commodityQuantity);
        long time = System.currentTimeMillis();
        // Elapsed milliseconds are divided by 1000 as a float to give seconds; for example, 12500
        // ms after ofInPage reports 12.5.
        properties.put("duration", (float) (time - ofInPageTime) / 1000F);
        TclSensorsReport.trackWithCurrPage(view, "add_to_shopping_cart", properties);
    }

    private static void putBaseNormalProperties(JSONObject properties, SkuEntity skuEntity) throws JSONException {
        putBaseProperties(properties, skuEntity);
        List<String> sugTagNameList = skuEntity.getProductTagList();
        JSONArray jsonArray = new JSONArray();
        // Copies the tags by index into a new JSONArray; an empty list gives an empty
        // commodity_tag array, and a null list throws a NullPointerException, so the event is
        // dropped.
        for (int i = 0; i < sugTagNameList.size(); ++i) {
            jsonArray.put(i, sugTagNameList.get(i));
        }
        properties.put("commodity_tag", jsonArray);
    }

    private static void putBaseSuitProperties(JSONObject properties, SkuEntity skuEntity) throws JSONException {
        putBaseProperties(properties, skuEntity);
        List<String> sugTagNameList = skuEntity.getProductTagList();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < sugTagNameList.size(); ++i) {
            jsonArray.put(i, sugTagNameList.get(i));
        }
        // Appended after the product tags, so a suit's commodity_tag array ends with this fixed
        // tag, e.g. ["A", "B", "套装"].
        jsonArray.put("套装");
        properties.put("commodity_tag", jsonArray);
    }

    /**
     * Takes the SkuEntity directly and uses only putBaseProperties, so share events carry no
     * commodity_tag.
     */
    public static void ofShareClick(View view, SkuEntity skuEntity, String type) {
        try {
            JSONObject properties = new JSONObject();
            putBaseProperties(properties, skuEntity);
            if (skuEntity.getOriginalPrice().compareTo(BigDecimal.ZERO) <= 0) {
                /*原价当为0时以现价为准*/
                properties.put("original_price", toIntFen(skuEntity.getPresentPrice()));
            } else {
                properties.put("original_price", toIntFen(skuEntity.getOriginalPrice()));
            }
            properties.put("present_price", toIntFen(skuEntity.getPresentPrice()));
            properties.put("type", type);
            TclSensorsReport.trackWithCurrPage(view, "ShareClick", properties);
        } catch (JSONException | NullPointerException jsonException) {
            jsonException.printStackTrace();
        }
    }

    private static void putBaseProperties(JSONObject properties, SkuEntity skuEntity) throws JSONException {
        properties.put("commodity_id", skuEntity.getSkuNo());
        properties.put("commodity_name", skuEntity.getProductName());
        properties.put("second_commodity", skuEntity.getSecClassify());
    }

    /*价格元转分*/
    private static int toIntFen(BigDecimal money) {
        // intValue drops the fraction without rounding: 19.99 becomes 1999, while 12.345 becomes
        // 1234.5 and then 1234. Inputs above 21474836.47 exceed the int range, and intValue then
        // keeps only the low 32 bits, so the result wraps.
        return money.multiply(BigDecimal.valueOf(100)).intValue();
    }

}
