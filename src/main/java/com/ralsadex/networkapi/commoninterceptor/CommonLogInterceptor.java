/*
 * Logs each request and its response through Android Log under one tag. Request headers and body
 * are printed only under BODY_DEBUG, response headers and the status line with elapsed time
 * always, and the response body only when BODY_DEBUG and the constructor flag are both set. The
 * response is returned to the caller with its body still readable.
 */
package com.ralsadex.networkapi.commoninterceptor;

import android.util.Log;

import com.ralsadex.networkapi.BuildConfig;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * @Describe: 请求日志配置
 */
public class CommonLogInterceptor implements Interceptor {
    private static final String TAG = "NetworkLog";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Second switch for response bodies only; request body logging depends on BODY_DEBUG alone.
     */
    private boolean logBody;

    public CommonLogInterceptor(boolean logBody) {
        this.logBody = logBody;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        String url = request.url().url().toString();

        //打印请求头
        Headers headers = request.headers();
        // Request headers and bodies are logged only when BODY_DEBUG is true.
        for (int i = 0; BuildConfig.BODY_DEBUG && i < headers.size(); i++) {
            Log.i(TAG, "request: " + headers.name(i) + "=" + headers.value(i));
        }
        Log.i(TAG, "request: " + url + "  thread:" + Thread.currentThread().getName());

        //打印请求体
        RequestBody requestBody = request.body();
        String requestContent = null;
        // The body is copied into a buffer and decoded on every request, even when BODY_DEBUG is
        // off; the charset comes from the content type, with UTF-8 when there is none or it names
        // none.
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            requestContent = buffer.readString(charset);
        }
        if (BuildConfig.BODY_DEBUG) {
            Log.i(TAG, "request body:" + requestContent);
        }

        // Wall-clock milliseconds taken around proceed, so requestTime covers everything later in
        // the chain, including retries or cache lookups done there.
        long requestNano = System.currentTimeMillis();
        //提交请求并获得响应结果
        Response response = chain.proceed(request);
        //获取响应头
        Headers responseHeaders = response.headers();
        for (int i = 0; i < responseHeaders.size(); i++) {
            Log.i(TAG, "response: " + responseHeaders.name(i) + "=" + responseHeaders.value(i));
        }
        //获取请求所用的时长
        Log.i(TAG, "response: " + url + " code:" + response.code() + " requestTime=" + (System.currentTimeMillis() - requestNano));
        //获取响应体
        if (BuildConfig.BODY_DEBUG && logBody) {
            //获取响应体
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                // Reading from a clone of the fully buffered source logs the body without
                // consuming it, so the caller can still read it; the whole body is held in memory
                // and decoded as UTF-8 whatever its content type.
                BufferedSource source = responseBody.source();
                //请求全部，解决打印不全的问题
                source.request(Long.MAX_VALUE);
                //拿到缓冲区的副本
                Buffer buffer = source.buffer().clone();
                //拿到缓冲区数据内容
                String content = buffer.readString(UTF8);
                Log.i(TAG, "body: " + url + "\n" + content);
                buffer.close();
            } else {
                Log.i(TAG, "body " + url + "-->is null");
            }
        }
        return response;
    }
}
