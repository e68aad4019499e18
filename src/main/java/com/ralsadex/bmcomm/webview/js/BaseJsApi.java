package com.ralsadex.bmcomm.webview.js;

import com.google.gson.Gson;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.webview.util.ImageDownloaderKt;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Base of the JS APIs that the H5 page's bridge (DWebView) calls: the page's screen and web view,
 * the answers as JSON, the page's parameters as objects, image download and page jumps.
 */
public class BaseJsApi {

    private static final Gson GSON = new Gson();

    protected final BaseActivity2<?> activity;
    protected final WebView webView;

    public BaseJsApi(BaseActivity2<?> activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** The answer as the JSON object the page receives. */
    protected JSONObject getJsonObject(Object response) {
        try {
            return new JSONObject(GSON.toJson(response));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The page's parameters read into an object of the class. */
    protected <T> T getObjFromJson(JSONObject json, Class<T> clazz) {
        return GSON.fromJson(json.toString(), clazz);
    }

    /** Downloads the image; the listener's type argument (Bitmap, String path or File) picks the result. */
    protected <T> void downloadImage(String imageUrl, DownloadImageListener<T> listener) {
        ImageDownloaderKt.downloadImage(activity, imageUrl, listener);
    }

    /** Opens the url: a web address in a new H5 page, any other link through the app's router. */
    protected void jumpUrl(String url) {
        if (url.startsWith("http")) {
            try {
                String encoded = URLEncoder.encode(url, "UTF-8").replace("+", "%20");
                TangramCellClickSupport.jumpByUrl(webView, "tclplus://uikit/web?url=" + encoded);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            TangramCellClickSupport.jumpByUrl(webView, url);
        }
    }
}
