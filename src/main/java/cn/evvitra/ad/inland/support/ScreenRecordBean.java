/*
 * Holds a screen recording's output path, width, height, bitrate, frame rate and switch type, and
 * converts them to and from a flat JSON object that uses the same keys.
 */
package cn.evvitra.ad.inland.support;

import com.hpplay.component.common.utils.CLog;
import org.json.JSONException;
import org.json.JSONObject;

public class ScreenRecordBean {
    public String path;
    public int width;
    public int height;
    public int bitrate;
    public int frameRate;
    public int switchType;

    public void parseJson(String jsonStr) {
        try {
            // Absent keys take the optString and optInt defaults, an empty string and 0; only text
            // that fails to parse reaches the catch, which logs the error and leaves every field
            // unchanged.
            JSONObject jsonObject = new JSONObject(jsonStr);
            path = jsonObject.optString("path");
            width = jsonObject.optInt("width");
            height = jsonObject.optInt("height");
            bitrate = jsonObject.optInt("bitrate");
            frameRate = jsonObject.optInt("frameRate");
            switchType = jsonObject.optInt("switchType");
        } catch (JSONException e) {
            CLog.i("ScreenRecordBean", e);
        }
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt skips null values, so a null path yields JSON without a path key; a
            // JSONException is logged and gives an empty string instead of partial JSON.
            jsonObject.putOpt("path", path);
            jsonObject.putOpt("width", width);
            jsonObject.putOpt("height", height);
            jsonObject.putOpt("bitrate", bitrate);
            jsonObject.putOpt("frameRate", frameRate);
            jsonObject.putOpt("switchType", switchType);
            return jsonObject.toString();
        } catch (JSONException e) {
            CLog.i("ScreenRecordBean", e);
            return "";
        }
    }
}
