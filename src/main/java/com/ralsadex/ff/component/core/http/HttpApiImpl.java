/*
 * Configures the HttpCore singleton from a string map. The debug and isLogEnabled keys are parsed
 * as booleans and set both statically and on the instance. The client is then initialized with the
 * host key and given appId and appKey.
 */
package com.ralsadex.ff.component.core.http;

import android.app.Application;

import com.ralsadex.ff.component.core.http.core.HttpCore;

import java.util.Map;

public class HttpApiImpl implements HttpApi {

    @Override
    public void attach(Application application, Map<String, String> configMap) {
        long time = System.nanoTime();
        HttpCore httpCore = HttpCore.getInstance();
        // parseBoolean yields false for a missing key or for any text other than true, ignoring
        // case.
        boolean debugMode = Boolean.parseBoolean(configMap.get("debug"));
        boolean isLogEnabled = Boolean.parseBoolean(configMap.get("isLogEnabled"));
        HttpCore.setDebug(debugMode);
        HttpCore.setLogEnabled(isLogEnabled);
        httpCore.setDebugMode(debugMode);
        httpCore.setLogEnable(isLogEnabled);
        httpCore.initialize(configMap.get("host"));
        httpCore.setAppInfo(configMap.get("appId"), configMap.get("appKey"));
        time = System.nanoTime() - time;
    }

    @Override
    public void detach() {
    }
}
