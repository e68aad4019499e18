/*
 * Turns a JSON array of spec objects into a single display string: each element is mapped with
 * Gson and its value is appended, followed by a space. Two elements with values A and B give "A B
 * ", with a trailing space.
 */
package com.ralsadex.bmaftersales.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ralsadex.bmaftersales.model.bean.RefundSpecEntity;
import com.ralsadex.bmcomm.utils.CommonLogUtils;

/**
 * @Description 拼接规格的工具类
 */
public class SpecUtils {

    public static String getSpecString(String spec) {
        // A null or empty spec returns an empty string without parsing.
        if (TextUtils.isEmpty(spec)) {
            return "";
        }
        StringBuilder sbSpec = new StringBuilder();
        // Input that is not valid JSON, or not a JSON array, throws here.
        JsonArray ja = new JsonParser().parse(spec).getAsJsonArray();
        ja.forEach(jsonElement -> {
            RefundSpecEntity specEntity = (new Gson()).fromJson(jsonElement, RefundSpecEntity.class);
            sbSpec.append(specEntity.getValue());
            sbSpec.append(" ");
        });
        CommonLogUtils.order_d("sbSpec: " + sbSpec.toString());
        return sbSpec.toString();
    }
}
