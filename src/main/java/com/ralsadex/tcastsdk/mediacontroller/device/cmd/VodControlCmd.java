package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsadex.tcastsdk.mediacontroller.bean.VodExtra;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

import java.util.List;

/**
 * A VOD control request: {"commandType":N,"extraMap":[{"key":..,"value":..,"type":..}]}; a value
 * that is not of type String is sent as a JSON literal (2, 1.5). No extras: no extraMap.
 */
public class VodControlCmd extends TCLDevice.TCLCommand {
    public int commandType;
    public List<VodExtra> extras;

    public VodControlCmd() {
        cmd = 268;
    }

    @Override
    public String pack() {
        JSONObject body = new JSONObject(true);
        body.put("commandType", commandType);
        if (extras != null && !extras.isEmpty()) {
            JSONArray map = new JSONArray();
            for (VodExtra extra : extras) {
                JSONObject item = new JSONObject(true);
                item.put("key", extra.getKey());
                item.put("value", "String".equals(extra.getType()) ? extra.getValue() : JSON.parse(extra.getValue()));
                item.put("type", extra.getType());
                map.add(item);
            }
            body.put("extraMap", map);
        }
        return cmd + ">>" + body.toJSONString();
    }
}
