package com.ralsadex.tcast.voice;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the dictation result of the speech SDK: {"sn":1,"ws":[{"cw":[{"w":"word"},..]},..]}; the
 * text is the first candidate word of each segment, in order.
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).optJSONArray("ws");
            for (int i = 0; words != null && i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
                if (candidates != null && candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
