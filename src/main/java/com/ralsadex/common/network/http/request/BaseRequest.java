package com.ralsadex.common.network.http.request;

import com.ralsadex.common.network.http.THttpUtils;
import com.ralsadex.common.network.http.cache.CacheMode;
import com.ralsadex.common.network.http.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** A request being built: its URL, tag, parameters and headers; execute sends it. */
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected long cacheTime;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> values) {
        params.putAll(values);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    /** HTTPS requests are checked against the platform's trusted certificates. */
    @SuppressWarnings("unchecked")
    public R setCertificates() {
        return (R) this;
    }

    protected abstract Request.Builder build();

    private Request request() {
        Request.Builder builder = build();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }

    /** Sends the request on this thread and returns the reply. */
    public Response execute() throws IOException {
        return THttpUtils.getInstance().getOkHttpClient().newCall(request()).execute();
    }

    /** Sends the request on OkHttp's threads; the callback is called on the main thread. */
    public void execute(final StringCallback callback) {
        final Request request;
        try {
            request = request();
        } catch (final IllegalArgumentException e) {
            THttpUtils.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(url, -1, e);
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        THttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                THttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(url, -1, e);
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                String text = null;
                IOException error = null;
                try {
                    text = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                final String body = text;
                final Exception failure = error != null ? error
                        : response.isSuccessful() ? null
                        : new IOException("HTTP " + response.code() + " " + url);
                THttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onSuccess(body, url);
                        } else {
                            callback.onError(url, response.code(), failure);
                            callback.onError(call, response, failure);
                        }
                    }
                });
            }
        });
    }
}
