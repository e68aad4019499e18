/*
 * Turns a JSON array of spec objects into one display string by appending each element's value
 * followed by a space, so values Red and 64GB give "Red 64GB " with a trailing space.
 */
package com.ralsadex.bmorder.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmorder.model.bean.SpecBean;

public class OrderSpecUtils {
    public static String getSpecString(String strSpec) {
        if (TextUtils.isEmpty(strSpec)) {
            return "";
        }
        JsonParser parser = new JsonParser();
        // Input that parses to anything other than an array makes getAsJsonArray throw.
        JsonArray arr = parser.parse(strSpec).getAsJsonArray();
        StringBuilder sbSpec = new StringBuilder();
        for (JsonElement element : arr) {
            SpecBean specBean = new Gson().fromJson(element, SpecBean.class);
            sbSpec.append(specBean.getValue()).append(" ");
        }
        CommonLogUtils.order_d("sbSpec: " + sbSpec.toString());
        return sbSpec.toString();
    }
}
