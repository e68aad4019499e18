/*
 * Repeats a request after a fixed blocking pause until a 2xx response arrives or the retry limit
 * is used up, then returns the last response. The constructor fixes the limit and the pause in
 * milliseconds, and the loop closes each discarded response before the next call. A static switch
 * lets socket timeouts count as failed attempts instead of ending the call.
 */
package com.ralsadex.networkapi.commoninterceptor;

import android.util.Log;

import com.ralsadex.networkapi.BuildConfig;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Describe: 请求错误重试
 */

public class RetryInterceptor implements Interceptor {
    private static final String  TAG              = "NetworkLog";
    /**
     * Shared by every instance; when true, proceed turns a SocketTimeoutException into a null
     * response on every attempt but the final one.
     */
    private static boolean isSocketTimeRetry = false;
    // 最大重试次数
    private int  mMaxRetryCount;
    // 重试等待时间
    private long mRetryInterval;

    public RetryInterceptor(int maxRetryCount, long retryInterval) {
        this.mMaxRetryCount = maxRetryCount;
        this.mRetryInterval = retryInterval;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request  originRequest = chain.request();
        Response response      = proceed(originRequest, chain, 0);
        int      retryCount    = 0;
        // With mMaxRetryCount 2 and three 500 replies, the chain is called three times with two
        // pauses and the last 500 is returned; a limit of zero or below means a single call.
        while ((response == null || !response.isSuccessful()) && retryCount < mMaxRetryCount) {
            try {
                // Blocks the calling thread; an interrupt stops the retries and is rethrown as an IOException.
                Thread.sleep(mRetryInterval);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                if (response != null) {
                    response.close();
                }
                throw new InterruptedIOException("retry interrupted");
            }
            retryCount++;
            if (response != null) {
                response.close();
            }
            if (BuildConfig.LOG_DEBUG) {
                Log.i(TAG, "retry: " + retryCount + " url:" + chain.request().url().toString());
            }
            response = proceed(originRequest, chain, retryCount);
        }
        // Cannot fail after the last attempt, since proceed catches timeouts only while retryCount
        // is below the limit; exceptions other than timeouts propagate at once from any attempt.
        return Objects.requireNonNull(response);
    }

    /**
     * 重试调用
     *
     */
    private Response proceed(Request request, Interceptor.Chain chain, int retryCount) throws IOException {
        if (isSocketTimeRetry && retryCount < mMaxRetryCount) {
            try {
                return chain.proceed(request);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                return null;
            }
        }
        return chain.proceed(request);
    }
}
