package com.ralsadex.tcast.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON parameters of the cast commands that the TV's players take.
 */
public class JsonUtil {

    /** The document-cast parameter: {"fileName":..,"fileUrl":..,"fileSize":..}. */
    public static String changeDocParamToJson(String fileName, String fileUrl, String fileSize) {
        JSONObject json = new JSONObject();
        try {
            json.put("fileName", fileName);
            json.put("fileUrl", fileUrl);
            json.put("fileSize", fileSize);
        } catch (JSONException e) {
            // put only throws for a null key or a non-finite number: neither can happen here.
        }
        return json.toString();
    }
}
