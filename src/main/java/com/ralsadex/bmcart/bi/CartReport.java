/*
 * Sends "remove_from_shopping_cart" analytics events through TclSensorsReport when products leave
 * the cart. The three public entry points differ only in the remove_way label they pass to
 * ofRemoveCart. ofRemoveCart sends a suit down the suit path once per main product, and any other
 * entity down the single-product path. Both paths fill the shared fields with packetBase, add a
 * price converted to integer fen by toIntFen and a commodity_tag array, then report against the
 * current page of the given view.
 */
package com.ralsadex.bmcart.bi;

import android.text.TextUtils;
import android.view.View;

import com.ralsadex.bmcart.model.bean.item.CartBaseEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductSuitEntity;
import com.ralsadex.bmcomm.sensors.TclSensorsReport;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods; every call builds a fresh JSONObject, so nothing is shared between
 * events.
 */
public class CartReport {

    /**
     * 从购物车中移除
     */
    public static void ofRemove(View view, CartProductEntity entity) {
        // The label passed here is sent unchanged as the remove_way field of the event.
        ofRemoveCart(view, "删除", entity);
    }

    /**
     * 删除失效商品
     */
    public static void ofRemoveInvalid(View view, CartProductEntity entity) {
        ofRemoveCart(view, "失效后删除", entity);
    }

    /**
     * 清空失效商品
     */
    public static void ofClearInvalid(View view, CartProductEntity entity) {
        ofRemoveCart(view, "失效后清空", entity);
    }

    /**
     * 移除购物车
     */
    private static void ofRemoveCart(View view, String removeWay, CartProductEntity entity) {
        // Both the valid and the invalid suit adapter types take the suit path. A suit-typed
        // entity that is not a CartProductSuitEntity sends no event at all.
        if (entity.getAdapterType() == CartBaseEntity.PRODUCT_SUIT || entity.getAdapterType() == CartBaseEntity.PRODUCT_SUIT_INVALID) {
            // 移除套装情况
            if (entity instanceof CartProductSuitEntity) {
                CartProductSuitEntity cartProductSuitEntity = (CartProductSuitEntity) entity;
                // A suit with no child marked as main sends nothing, and a suit with two children
                // marked "1" sends two events.
                for (CartProductEntity productEntity : cartProductSuitEntity.getCartProductEntityList()) {
                    // TextUtils.equals treats a null flag as not equal to "1", so children without
                    // the flag are skipped.
                    if (TextUtils.equals(productEntity.getIsSuitMain(), "1")) {
                        ofRealRemoveSuitCart(view, removeWay, productEntity);
                    }
                }
            }

        } else {
            // 移除非套装
            ofRealRemoveCart(view, removeWay, entity);
        }
    }

    /**
     * 真正去移除非套装
     */
    private static void ofRealRemoveCart(View view, String removeWay, CartProductEntity entity) {
        // The event is sent only if every field is filled. A JSON error or a null or malformed
        // price, which makes Double.parseDouble throw NullPointerException or NumberFormatException,
        // drops the event instead of crashing the caller.
        try {
            JSONObject jsonObject = new JSONObject();
            packetBase(removeWay, entity, jsonObject);
            // present_price uses the final price here, while the suit path uses the single market
            // price.
            jsonObject.put("present_price", toIntFen(entity.getFinalPrice()));
            String sellingPrice = entity.getSellingPrice();
            // original_price is added only when the selling price is non-empty, so a missing
            // selling price leaves out the key instead of dropping the event.
            if (!TextUtils.isEmpty(sellingPrice)) {
                jsonObject.put("original_price", toIntFen(sellingPrice));
            }
            JSONArray jsonArray = new JSONArray();
            if (entity.getPim() != null) {
                // The array is put even when empty, so a product without pim reports an empty
                // commodity_tag.
                jsonArray.put("促销");
            }
            jsonObject.put("commodity_tag", jsonArray);
            TclSensorsReport.trackWithCurrPage(view, "remove_from_shopping_cart", jsonObject);
        } catch (JSONException | NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }
    }


    private static void ofRealRemoveSuitCart(View view, String removeWay, CartProductEntity entity) {
        try {
            JSONObject jsonObject = new JSONObject();
            packetBase(removeWay, entity, jsonObject);
            jsonObject.put("present_price", toIntFen(entity.getSingleMarketPrice()));
            JSONArray jsonArray = new JSONArray();
            // Suit products always carry the "套装" tag first, followed by "促销" when pim is set.
            jsonArray.put("套装");
            if (entity.getPim() != null) {
                jsonArray.put("促销");
            }
            jsonObject.put("commodity_tag", jsonArray);
            TclSensorsReport.trackWithCurrPage(view, "remove_from_shopping_cart", jsonObject);
        } catch (JSONException | NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the six fields common to both event kinds. A JSONException propagates to the caller's
     * catch, so one failed put abandons the whole event.
     */
    private static void packetBase(String removeWay, CartProductEntity entity, JSONObject jsonObject) throws JSONException {
        jsonObject.put("remove_way", removeWay);
        jsonObject.put("duration", getDuration(entity.getOpeTime()));
        jsonObject.put("commodity_id", entity.getAttrIds());
        jsonObject.put("commodity_name", entity.getProductName());
        jsonObject.put("commodity_quantity", entity.getBuyNum());
        jsonObject.put("second_commodity", entity.getCategoryName());

    }

    /**
     * Parses opeTime as "yyyy-MM-dd HH:mm:ss" in the device's default locale and returns the whole
     * seconds elapsed until now, so a time 90 seconds ago gives 90. An empty or unparsable string
     * returns 0, and a time in the future gives a negative value.
     */
    private static int getDuration(String opeTime) {
        if (!TextUtils.isEmpty(opeTime)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                Date parse = simpleDateFormat.parse(opeTime);
                if (parse != null) {
                    long time = parse.getTime();
                    // Integer division truncates, so 1999 ms elapsed counts as 1 second.
                    long duration = (System.currentTimeMillis() - time) / 1000;
                    return (int) duration;
                }
            } catch (ParseException ignore) {

            }
        }
        return 0;
    }

    /**
     * Converts a yuan string to whole fen. BigDecimal.valueOf goes through the double's decimal
     * string form, so "19.99" becomes exactly 19.99 and yields 1999 without binary rounding in the
     * multiply. intValue drops any fraction below one fen, so "12.345" gives 1234. A null or
     * non-numeric string throws, and the callers catch that.
     */
    private static int toIntFen(String price) {
        double yuan = Double.parseDouble(price);
        BigDecimal decimal = BigDecimal.valueOf(yuan);
        return decimal.multiply(BigDecimal.valueOf(100)).intValue();
    }
}
