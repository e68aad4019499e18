/*
 * Process-wide singleton holding two thread-safe maps keyed by string: shared values, and one-shot
 * callbacks. Values stay until getAndRemove or clear removes them, while a callback is fired and
 * dropped by a single invokeCallback; clear drops both entries for a key.
 */
package com.ralsadex.tcast.middleware.utils;

import java.util.concurrent.ConcurrentHashMap;

public class DataBridge{
    public static String Connect_Source_Tag = "connectSource";

    private static DataBridge instance;

    // 数据存储区
    private final ConcurrentHashMap<String, Object> dataMap = new ConcurrentHashMap<>();

    // 回调函数存储区
    private final ConcurrentHashMap<String, Callback> callbacks = new ConcurrentHashMap<>();


    public interface Callback {
        void onCallback(Object data);
    }


    private DataBridge() {}

    /**
     * Synchronized so that first calls from several threads still create exactly one instance.
     */
    public static synchronized DataBridge getInstance() {
        if (instance == null) {
            instance = new DataBridge();
        }
        return instance;
    }

    /**
     * 存数据
     */
    public void putData(String key, Object data) {
        // ConcurrentHashMap rejects null keys and values, so passing either as null throws
        // NullPointerException.
        dataMap.put(key, data);
    }

    /**
     * 直接取数据
     */
    public Object getData(String key) {
        return dataMap.get(key);
    }


    /**
     * 取数据并清除
     */
    public Object getAndRemove(String key) {
        return dataMap.remove(key);
    }


    /**
     * 注册回调
     */
    public void registerCallback(String key, Callback callback) {
        // Registering again under the same key replaces the earlier callback, which then never
        // fires.
        callbacks.put(key, callback);
    }

    /**
     * 触发回调，触发后移除该回调
     */
    public void invokeCallback(String key, Object data) {
        // A key with no registered callback makes this call do nothing.
        Callback callback = callbacks.get(key);
        if (callback != null && callbacks.remove(key, callback)) {
            // Removal runs before the call, so a callback registered under the same key inside
            // onCallback is kept, and only one caller runs this callback.
            callback.onCallback(data);
        }
    }

    /**
     * 清除某个key的数据和回调
     */
    public void clear(String key) {
        dataMap.remove(key);
        callbacks.remove(key);
    }
}
