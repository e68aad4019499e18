/*
 * Loads a flat JSON object of code-to-tip strings from an app asset and answers lookups from it.
 * The constructor reads and parses the file at once through parseFile and then parseJson. If that
 * gives null, because the asset could not be read or the JSON is invalid, parse and getMap retry
 * the same load on each call until it works. Subclasses supply only the asset name through
 * addMapJsonFile. That method is called from this constructor, so it must not rely on fields of
 * the subclass, which are not yet set.
 */
package com.ralsadex.bmcomm.base.codemap;

import android.content.res.AssetManager;
import android.util.ArrayMap;

import com.ralsadex.libcomm.global.AppGlobals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCodeTipsPaser {

    private Map<String,String> codeMap;

    public BaseCodeTipsPaser(){
        addMap();
    }

    private void addMap()
    {
        // Stores null when the asset cannot be read or parsed; parse and getMap treat null as not
        // yet loaded.
        codeMap = parseJson(parseFile(addMapJsonFile()));
    }

    /**
     * Opens the named asset and joins its lines with the line breaks dropped. On an IOException it
     * returns the text read so far, which is an empty string if opening failed.
     */
    private String parseFile(String json){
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
        }
        finally {
            // Closing is best effort: any exception thrown by close is ignored.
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
     * Copies each top-level key with its value as a string. An empty or invalid string raises
     * JSONException, and the method then returns null.
     */
    private Map<String,String> parseJson(String json)
    {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> ite= jsonObject.keys();
            Map<String,String> codeMap = new ArrayMap<>();
            while(ite.hasNext()){
                String key= ite.next();
                // optString turns non-string values into text, so a value of 404 is stored as
                // "404".
                String value = jsonObject.optString(key);
                codeMap.put(key,value);
            }
            return codeMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected abstract String addMapJsonFile();

    /**
     * Returns the tip for code, or null when the code is absent or the map still cannot be loaded.
     */
    public String parse(String code)
    {
        if(codeMap != null){
            return codeMap.get(code);
        }
        codeMap = parseJson(parseFile(addMapJsonFile()));
        if(codeMap != null)
        return codeMap.get(code);
        return null;
    }

    /**
     * Returns the cached map itself, not a copy, so changes made by a caller affect later parse
     * calls; returns null when loading fails.
     */
    public Map<String,String> getMap()
    {
        if(codeMap == null){
            codeMap = parseJson(parseFile(addMapJsonFile()));
        }
        return codeMap;
    }
}
