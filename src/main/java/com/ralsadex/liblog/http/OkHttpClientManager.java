/*
 * Sends asynchronous HTTP POST requests through one shared OkHttp client that has 30-second
 * connect, read and write timeouts and logs full bodies. A request is either a JSON string or a
 * multipart file upload. Both public paths build a Request with the caller's headers and pass it
 * to deliveryResult. deliveryResult calls onBefore on the calling thread, enqueues the call, and
 * routes the outcome to the callback. A status of exactly 200 is posted to the main thread through
 * a Handler, while failures and other statuses reach onError directly on OkHttp's background
 * thread. The manager is a lazily created singleton.
 */
package com.ralsadex.liblog.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * http网络请求具体实现类
 */

public class OkHttpClientManager {
    private static final String TAG = OkHttpClientManager.class.getSimpleName();
    /**
     * volatile is required by the double-checked locking in getInstance, so another thread cannot
     * see a partly constructed instance.
     */
    private static volatile OkHttpClientManager mInstance;
    /**
     * The constructor replaces this default client with the configured one, and every call goes
     * through that configured client.
     */
    private OkHttpClient mOkHttpClient = new OkHttpClient();
    /**
     * Bound to the main looper; it is used only to deliver successful results.
     */
    private Handler mDelivery;

    /**
     * deliveryResult substitutes this when the caller passes a null callback, so the rest of the
     * code never null-checks; both overrides discard the outcome.
     */
    private final ResultCallback<String> DEFAULT_RESULT_CALLBACK = new ResultCallback<String>() {
        public void onError(Request request, Exception e) {
        }

        public void onResponse(String response) {
        }
    };

    /**
     * Content type for JSON bodies; its utf-8 charset is the one used to encode the string.
     */
    private MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * The first null check skips the lock once the instance exists, and the second one, inside the
     * lock, stops two racing threads from both constructing an instance.
     */
    public static OkHttpClientManager getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }
        return mInstance;
    }

    private OkHttpClientManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // Level.BODY logs headers and full bodies of requests and responses through the HttpLog
        // sink, so large uploads are logged in full.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLog());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        //log拦截器
        builder.addInterceptor(logging);
        mOkHttpClient = builder.build();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * 设置url、headers，发送一个json字符串的异步请求
     */
    public void postAsyn(String url, Map<String, String> headers,
                         String json, ResultCallback callback) {
        // Routes through the singleton with a null tag.
        getInstance().postAsyn(url, headers, json, callback, null);
    }

    public void postAsyn(String url, Map<String, String> headers,
                         String json, final ResultCallback<String> callback,
                         Object tag) {
        Request request = buildPostFormRequest(headers, url, json, tag);
        deliveryResult(callback, request);
    }

    /**
     * Builds a JSON POST despite the name; headers must be non-null because its entries are
     * iterated.
     */
    private Request buildPostFormRequest(Map<String, String> headers,
                                         String url, String json, Object tag) {

        RequestBody body = RequestBody.create(json,jsonMediaType);
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return builder.url(url).post(body).build();
    }

    /**
     * 基于post的异步文件上传
     */
    public void uploadFile(Map<String, String> headers, final String url, String filePath,
                           final String fileName, final Map<String, String> params, final ResultCallback<String> callback) {

        //请求体
        Request request = buildUploadRequest(headers, url, filePath, fileName, params);
        deliveryResult(callback, request);
    }

    /**
     * The multipart body has every param as a text part, followed by the file under the field name
     * "file" with fileName as its file name; headers and params must both be non-null.
     */
    private Request buildUploadRequest(Map<String, String> headers, final String url,
                                       String filePath, final String fileName, final Map<String, String> params) {
        //1、构建log文件
        File file = new File(filePath);
        //2、构建请求体
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // FORM sets the body's content type to multipart/form-data.
        builder.setType(MultipartBody.FORM);
        //向multipartBodyBuilder中传入键值对参数
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // The file's bytes are read when OkHttp writes the body, not while this request is being
        // built.
        builder.addFormDataPart("file", fileName, RequestBody.create(file, MediaType.parse("multipart/form-data")));
        MultipartBody multipartBody = builder.build();

        //3、构造请求
        Request.Builder requestBuilder = new Request.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        return requestBuilder.url(url).post(multipartBody).build();
    }
   

    /**
     * Shared delivery path for the JSON and upload requests: hooks run in the order onBefore, then
     * onResponse with onAfter on success, or onBefore, then onError on failure.
     */
    private void deliveryResult(ResultCallback<String> callback, final Request request) {
        if (callback == null)
            callback = DEFAULT_RESULT_CALLBACK;
        // An effectively final copy is needed because the parameter is reassigned above and is
        // then captured by the anonymous Callback.
        final ResultCallback resCallBack = callback;
        // Runs synchronously on the caller's thread, before the call is enqueued.
        callback.onBefore(request);
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Network failures, such as a timeout after 30 seconds, are reported here on an
                // OkHttp worker thread, not the main thread.
                resCallBack.onError(request, e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body;
                try {
                     // string() reads and closes the body and can throw IOException, which the
                     // catch below turns into onError.
                     body  = response.body().string();
                    //请求成功状态码为200
                    if (response.code() == 200) {
                        sendSuccessResultCallback(body, resCallBack);
                    } else {
                        final Exception e = new Exception(response.code()+":" + response.message());
                        resCallBack.onError(request, e);
                    }
                } catch (IOException e) {
                    resCallBack.onError(request, e);
                }

            }
        });
    }

    /**
     * 请求成功的方法回调，在主线程执行
     */
    private void sendSuccessResultCallback(final String object, final ResultCallback<String> callback) {
        // onResponse and then onAfter both run on the main thread; onAfter is reached only on this
        // success path.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object);

                callback.onAfter();
            }
        });
    }



}
