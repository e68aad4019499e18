/*
 * Loads a two-level JSON asset whose top-level keys are request paths plus a shared "common"
 * entry, each holding an object that maps codes to tips. The constructor parses it at once. Any
 * method that finds the cache null reloads it, so a failed read is retried on later calls. parse
 * looks in the block for the given path first and falls back to the common block. getMap returns
 * the common and path-specific tips together, with the path's entries taking priority.
 */
package com.ralsadex.bmcomm.base.codemap;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.ralsadex.libcomm.global.AppGlobals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCodeTipsPaserEx {

    /**
     * Top-level key of the fallback block consulted when a path has no usable tip for a code.
     */
    public final static String COMMON = "common";
    private Map<String,Map<String, String>> urlMap;

    public BaseCodeTipsPaserEx() {
        addMap();
    }

    private void addMap() {
        // Left null when the asset is unreadable or not valid JSON; every public method retries
        // the load in that case.
        urlMap = parseUrlMap(parseFile(addMapJsonFile()));
    }

    /**
     * Joins the asset's lines without line breaks; on an IOException it returns what was read so
     * far, possibly an empty string.
     */
    private String parseFile(String json) {
        AssetManager am = AppGlobals.getApplication().getAssets();
        InputStream is = null;
        BufferedReader br = null;
        String line = null;
        StringBuilder builder = new StringBuilder();
        try {
            is = am.open(json);
            br = new BufferedReader(new InputStreamReader(is));
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
                if (br != null)
                    br.close();
            } catch (Exception e) {
            }
        }
        return builder.toString();
    }

    /**
     * Top-level values that are not JSON objects make optJSONObject return null and are skipped,
     * so a key holding a string or an array is absent from the result.
     */
    private Map<String, Map<String, String>> parseUrlMap(String json) {
        try {
            JSONObject urlJsonObject = new JSONObject(json);
            Iterator<String> iterator = urlJsonObject.keys();
            Map<String, Map<String, String>> urlMap = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONObject codeJsonObject = urlJsonObject.optJSONObject(key);
                if(codeJsonObject != null) {
                    Map<String, String> codeMap = parseCodeMap(codeJsonObject);
                    urlMap.put(key, codeMap);
                }
            }
            return urlMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Values are stored as their string form, so a number 500 becomes "500".
     */
    private Map<String, String> parseCodeMap(JSONObject codeJsonObject) {
        Map<String, String> codeMap = new HashMap<>();
        Iterator<String> iterator = codeJsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = codeJsonObject.optString(key);
            codeMap.put(key, value);
        }
        return codeMap;
    }

    protected abstract String addMapJsonFile();

    /**
     * 返回业务提示
     * @param url  响应url
     * @param code 响应code
     */
    public String parse(String url,String code)
    {
        if(urlMap == null){
            urlMap = parseUrlMap(parseFile(addMapJsonFile()));
        }
        if(urlMap != null){
            Map<String, String> codeMap = urlMap.get(url);
            if (codeMap != null) {
                String tip = codeMap.get(code);
                // TextUtils.isEmpty treats null and "" alike, so an empty tip also falls back. For
                // example, if path "/a" maps {"1":""} and common maps {"1":"Busy"},
                // parse("/a","1") returns "Busy".
                if (!TextUtils.isEmpty(tip)) {
                    return tip;
                }else {
                    return parseCommTip(code);
                }
            }else {
                // An unknown path, including a null url, goes straight to the common block.
                return parseCommTip(code);
            }
        }
        // Reached only when the asset still cannot be loaded.
        return null;
    }
    /**
     * Looks up code in the common block alone; returns null when that block or the code is
     * missing.
     */
    private String parseCommTip(String code) {
        if(urlMap == null){
            urlMap = parseUrlMap(parseFile(addMapJsonFile()));
        }
        if(urlMap != null){
            Map<String, String> codeMap = urlMap.get(COMMON);
            if (codeMap != null) {
                return codeMap.get(code);
            }
        }
        return null;
    }


    /**
     * With common {"1":"A","2":"B"} and path {"2":"C"}, the result is {"1":"A","2":"C"}, because
     * the path's tips are put last and overwrite.
     */
    public Map<String,String> getMap(String url)
    {
        if(urlMap == null){
            urlMap = parseUrlMap(parseFile(addMapJsonFile()));
        }
        if(urlMap != null){
            Map<String, String> commMap = urlMap.get(COMMON);
            Map<String, String> tempMap = urlMap.get(url);
            if (commMap != null) {
                if (tempMap != null) {
                    // merge into a copy so the cached common tips stay untouched
                    Map<String, String> mergedMap = new HashMap<>(commMap);
                    mergedMap.putAll(tempMap);
                    return mergedMap;
                }
                // Returns the cached common map itself, so a caller that edits it changes later
                // fallbacks.
                return commMap;
            }else {
                // Null when neither a common block nor an entry for url exists.
                return tempMap;
            }
        }
        return null;
    }
}
