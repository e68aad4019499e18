/*
 * Wraps the cause of a failed request with either its HTTP response or its Call, plus the
 * request's duration, so that callers can read the URL, status and timing of the request.
 */
package com.ralsadex.honghu.accountsdk.net.rxadapter;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Purpose: 网络异常类
 */
public class NetThrowable extends Throwable {

    private Response<?> response; // http响应
    private final Throwable e;
    private final long duration; // 请求耗时
    private Call<?> call;

    public NetThrowable(Throwable throwable, Response<?> response, long requestDuration) {
        super(throwable);
        e = throwable;
        this.response = response;
        duration = requestDuration;
    }

    /**
     * Each instance sets only one of response and call; the constructor used decides what
     * getRequestUrl and getStatusCode report.
     */
    public NetThrowable(Throwable throwable, Call<?> originalCall, long requestDuration) {
        super(throwable);
        e = throwable;
        call = originalCall;
        duration = requestDuration;
    }

    public long getDuration() {
        return duration;
    }

    public String getRequestUrl() {
        if (response != null) {
            return response.raw().request().url().toString();
        } else if (call != null) {
            return call.request().url().toString();
        } else {
            return "";
        }
    }

    /**
     * Returns the HTTP code when there is a response, -1 when only the call is known, and -2 when
     * the response or call passed in was null.
     */
    public int getStatusCode() {
        if (response != null) {
            return response.code();
        } else if (call != null) {
            return -1; // -1表示 网络层面的Error
        } else {
            return -2;
        }
    }

    @Override
    public String toString() {
        return "NetThrowable{" +
                "response=" + response +
                ", call=" + call +
                ", e=" + e +
                ", duration=" + duration +
                '}';
    }
}
