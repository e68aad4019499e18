/*
 * Keeps a most-recent-first history of web video hosts as one JSON array under a single
 * shared-preference key. updateHistory reads the stored list through getHistoryArray, drops any
 * entry with the same URL, trims the list, puts the new entry first and writes the whole list back
 * through setHistoryArray.
 */
package com.ralsadex.tcast.allnet.presenter;

import android.util.Log;

import com.ralsadex.tcast.allnet.model.HostInfo;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebVideoHistoryUtil {

    private static final String WEB_VIDEO_HIS_PRE_KEY = "web_video_his_pre_key";

    /**
     * 更新存储的数据
     */
    public void updateHistory(HostInfo data) {
        // A null result means the stored text could not be parsed, so history starts again from an
        // empty list and the stored text is overwritten below.
        ArrayList<HostInfo> datas = getHistoryArray();
        if(datas == null) {
            datas = new ArrayList<HostInfo>();
        }
        // 首先先判断是否已存在
        for (HostInfo d : datas) {
            if(d.getUrl().equals(data.getUrl())) {
                // Removing from the list being iterated works only because the loop breaks right
                // after; continuing would throw ConcurrentModificationException. Matching is on
                // URL alone, so a revisited host moves to the front carrying its new name, icon
                // and rule.
                datas.remove(d);
                // 只可能有一个重复的
                break;
            }
        }
        // 保持只剩4个
        if(datas.size() >= 5) {
            for (int i = datas.size() - 1; i >= 4; i--) {
                datas.remove(i);
            }
        }
        // 放到最前面
        datas.add(0, data);
        setHistoryArray(datas);
    }

    /**
     * 将ArrayList 存到sp 中
     */
    private void setHistoryArray(ArrayList<HostInfo> datas) {
        JSONArray jsonArray = new JSONArray();
        for (HostInfo data : datas) {
            // getHistoryArray can read an entry back only if this map holds the keys url, name,
            // iconUrl and rule.
            JSONObject jsonObject = new JSONObject(data.getJsonMap());
            jsonArray.put(jsonObject);
        }
        Log.i("histlog", "setHistoryArray jsonArray.toString() = " + jsonArray.toString());
        ShareData.setShareStringData(WEB_VIDEO_HIS_PRE_KEY, jsonArray.toString());
    }

    /**
     * 获取历史存储的数据
     **/
    public ArrayList<HostInfo> getHistoryArray() {
        ArrayList<HostInfo> datas = null;
        String historyStr = ShareData.getShareStringData(WEB_VIDEO_HIS_PRE_KEY);
        Log.i("histlog", "getHistoryArray historyStr = " + historyStr);
        try {
            JSONArray jsonArray = new JSONArray(historyStr);
            datas = new ArrayList<HostInfo>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HostInfo d = new HostInfo(
                                jsonObject.getString("url"),
                                jsonObject.getString("name"),
                                jsonObject.getString("iconUrl"),
                                jsonObject.getString("rule") );
                datas.add(d);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("histlog", "getHistoryArray JSONException = " + e);
            // Any JSONException makes the whole method return null rather than a partial list.
            // This covers text that is not a JSON array and an entry that lacks one of the four
            // keys.
            datas = null;
        }

        return datas;
    }

}
