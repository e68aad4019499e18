/*
 * Builds a map of String keys to any values through chained put calls; each getInstance call
 * creates a new, empty map, and getArrayMap returns that same map.
 */
package com.ralsadex.libaccount.statistics;

import android.util.ArrayMap;

/**
 * MapParams.getInstance().put("key","value").getArrayMap()
 * 减少代码
 */
public class MapParams {
    private ArrayMap<String, Object> params = new ArrayMap<>();

    public static MapParams getInstance(){
        return new MapParams();
    }
    public MapParams put(String key, Object object) {
        params.put(key, object);
        return this;
    }

    public ArrayMap<String, Object> getArrayMap() {
        return params;
    }


}
