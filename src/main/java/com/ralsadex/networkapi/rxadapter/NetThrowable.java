/*
 * Wraps a failed request with either its Response or its Call, plus the elapsed duration, and
 * keeps the original throwable as the cause. ExceptionHandle reads the URL, status code and
 * duration back out when it builds its ResponeThrowable.
 */
package com.ralsadex.networkapi.rxadapter;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 可捕获的请求异常，不区分错误码，统一外抛
 */
public class NetThrowable extends Throwable {


    private Response<?> response;
    private Call<?> call;

    private final Throwable e;
    private final long duration;

    public NetThrowable(Throwable e, Response<?> response, long duration) {
        super(e);
        this.e = e;
        this.response = response;
        this.duration = duration;
    }

    public NetThrowable(Throwable e, Call<?> call, long duration) {
        super(e);
        this.e = e;
        this.call = call;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Prefers the URL of the response's raw request, then the call's request; with neither set it
     * returns an empty string.
     */
    public String getRequestUrl() {
        if (response != null) {
            return response.raw().request().url().toString();
        } else if (call != null) {
            return call.request().url().toString();
        }
        return "";
    }

    /**
     * A response gives its HTTP code. -1 marks a failure with only a call, so no status arrived,
     * and -2 means neither was supplied.
     */
    public int getStatusCode() {
        if (response != null) {
            return response.code();
        }
        if (call != null) {
            return -1;
        }
        return -2;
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
