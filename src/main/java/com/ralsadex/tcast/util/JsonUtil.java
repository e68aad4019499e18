package com.ralsadex.tcast.util;

import com.ralsadex.tcast.main.model.PlayListBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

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

    /**
     * The live-channel play parameter: {"channelName":..,"playList":[{"type":..,"playUrl":..,"source":..}]},
     * the channel's sources for the TV to choose from.
     */
    public static String changePlayParamToJson(String channelName, PlayListBean[] playList) {
        return changePlayParamToJson(channelName, playList == null ? null : Arrays.asList(playList));
    }

    public static String changePlayParamToJson(String channelName, List<PlayListBean> playList) {
        JSONObject json = new JSONObject();
        JSONArray sources = new JSONArray();
        try {
            if (playList != null) {
                for (PlayListBean bean : playList) {
                    JSONObject source = new JSONObject();
                    source.put("type", bean.type);
                    source.put("playUrl", bean.playUrl);
                    source.put("source", bean.source);
                    sources.put(source);
                }
            }
            json.put("channelName", channelName);
            json.put("playList", sources);
        } catch (JSONException e) {
            // put only throws for a null key or a non-finite number: neither can happen here.
        }
        return json.toString();
    }
}
