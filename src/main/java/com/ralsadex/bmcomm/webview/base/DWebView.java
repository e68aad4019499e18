package com.ralsadex.bmcomm.webview.base;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The H5 pages' web view with its JS bridge: a page calls window._dsbridge.call("[namespace.]method",
 * '{"data":..., "_dscbstub":"cb"}'); the bridge runs the public @JavascriptInterface method of that
 * name on the object added under the namespace. A method (Object, CompletionHandler) answers later
 * through window[cb]; a method (Object) answers at once in the call's result {"code":0,"data":...}
 * (code -1: no such method).
 */
public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    public DWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, "_dsbridge");
    }

    /** Adds the object's @JavascriptInterface methods to the bridge under namespace (null: none). */
    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    private String call(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = methodName.substring(dot + 1);
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                return ret.toString();
            }
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object data = args.opt("data");
            final String callback = args.optString("_dscbstub", null);
            Method async = find(target, name, Object.class, CompletionHandler.class);
            if (async != null && callback != null) {
                async.invoke(target, data, (CompletionHandler<Object>) value -> answer(callback, value));
                ret.put("code", 0);
                return ret.toString();
            }
            Method sync = find(target, name, Object.class);
            if (sync != null) {
                Object value = sync.invoke(target, data);
                ret.put("code", 0);
                ret.put("data", value == null ? JSONObject.NULL : value);
            }
        } catch (ReflectiveOperationException | JSONException e) {
            android.util.Log.e("DWebView", "bridge call " + methodName + " failed", e);
        }
        return ret.toString();
    }

    private static Method find(Object target, String name, Class<?>... types) {
        try {
            Method method = target.getClass().getMethod(name, types);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** Calls the page's callback with the value once, then drops it, on the main thread. */
    private void answer(String callback, Object value) {
        String json = JSONObject.quote(String.valueOf(value));
        if (value == null || value instanceof JSONObject || value instanceof Number || value instanceof Boolean) {
            json = String.valueOf(value);
        }
        String script = "try{" + callback + "(" + json + ");delete window." + callback + ";}catch(e){}";
        post(() -> evaluateJavascript(script, null));
    }
}
