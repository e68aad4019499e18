/*
 * Builds JSON strings for either a named play list of type/playUrl objects or a single file's
 * name, URL and size, and logs each result at info level.
 */
package unnamed;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayJsonBuilder {
    public static String toPlayListJson(String name, PlayItem[] playItems) {
        JSONObject root = new JSONObject();
        JSONArray playList = new JSONArray();
        try {
            // A null array still produces an empty "playList" array next to the name.
            if (playItems != null) {
                for (PlayItem playItem : playItems) {
                    JSONObject item = new JSONObject();
                    item.put("type", playItem.getType());
                    item.put("playUrl", playItem.getPlayUrl());
                    playList.put(item);
                }
            }
            // If a put throws JSONException, the fields already added are kept and the partial
            // object is still returned.
            root.put("name", name);
            root.put("playList", playList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = root.toString();
        Log.i("JsonUtil", "changePlayParamToJson=" + json);
        return json;
    }

    public static String toFileJson(String fileName, String fileUrl, String fileSize) {
        JSONObject root = new JSONObject();
        try {
            // A null argument leaves its key out, because JSONObject.put with a null value removes
            // the mapping.
            root.put("fileName", fileName);
            root.put("fileUrl", fileUrl);
            root.put("fileSize", fileSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = root.toString();
        Log.i("JsonUtil", "changePlayParamToJson=" + json);
        return json;
    }
}
