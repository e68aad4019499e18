package com.ralsadex.common.network.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ralsadex.common.network.http.cookie.store.CookieStore;
import com.ralsadex.common.network.http.request.GetRequest;
import com.ralsadex.common.network.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The older classes' HTTP client: GET and POST requests on OkHttp, with the cookies of a
 * CookieStore and the callbacks handed back on the main thread.
 */
public class THttpUtils {
    private static THttpUtils instance;
    private static Application context;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private CookieStore cookieStore;
    private OkHttpClient client;

    private THttpUtils() {
    }

    public static void init(Application app) {
        context = app;
    }

    public static Application getContext() {
        return context;
    }

    public static synchronized THttpUtils getInstance() {
        if (instance == null) {
            instance = new THttpUtils();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public synchronized THttpUtils setCookieStore(CookieStore store) {
        cookieStore = store;
        client = null;
        return this;
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            final CookieStore store = cookieStore;
            if (store != null) {
                builder.cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        store.saveCookies(url, cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = store.loadCookies(url);
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                });
            }
            client = builder.build();
        }
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    /** Cancels every queued or running request that was tagged with tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        OkHttpClient okHttpClient = getOkHttpClient();
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
