/*
 * Turns any request failure into a ResponeThrowable that carries a numeric code, a string code and
 * a display message, so subscribers deal with one error type. handleException first unwraps a
 * NetThrowable to copy its URL, duration and HTTP status. It then classifies the inner cause by
 * type, and only ServerException passes its own code and text through unchanged. HttpErrorHandler,
 * HttpErrorHandlerForSingle and BaseResultObserver consume the result, the last one reading code,
 * codeStr and message.
 */
package com.ralsadex.networkapi.errorhandler;

import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.ralsadex.networkapi.BuildConfig;
import com.ralsadex.networkapi.rxadapter.NetThrowable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    /**
     * The returned object keeps the caller's throwable as its cause, still wrapped if it was a
     * NetThrowable; requestUrl, duration and httpCode stay null, 0 and 0 when no NetThrowable was
     * passed.
     */
    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex = new ResponeThrowable(e);

        //解开NetThrowable，记录请求信息
        if (e instanceof NetThrowable) {
            // Only one level is unwrapped: a NetThrowable built with a null cause leaves e null,
            // no instanceof test below matches, and the result gets code 1000.
            NetThrowable netThrowable = (NetThrowable) e;
            e = netThrowable.getCause();

            ex.requestUrl = netThrowable.getRequestUrl();
            ex.duration = netThrowable.getDuration();
            ex.httpCode = netThrowable.getStatusCode();
        }


        // The first matching branch wins, and each sets a fixed code and message except
        // ServerException; for example, a SocketTimeoutException yields 1006 and an
        // UnknownHostException yields 1003.
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            ex.code = 1004;
            httpException.code();
            ex.message = "\u7f51\u7edc\u9519\u8bef";
        } else if (e instanceof ServerException) {  //服务器返回的错误
            ServerException resultException = (ServerException) e;
            ex.code = resultException.code;
            ex.message = resultException.message;
            ex.codeStr = resultException.codeStr;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex.code = 1001;
            ex.message = "\u89e3\u6790\u9519\u8bef";
        } else if (e instanceof ConnectException) {
            ex.code = 1002;
            ex.message = "\u8fde\u63a5\u5931\u8d25";
        } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
            ex.code = 1005;
            ex.message = "\u8bc1\u4e66\u9a8c\u8bc1\u5931\u8d25";
        } else if (e instanceof ConnectTimeoutException) {
            ex.code = 1006;
            ex.message = "\u8fde\u63a5\u8d85\u65f6";
        } else if (e instanceof java.net.SocketTimeoutException) {
            ex.code = 1006;
            ex.message = "\u8fde\u63a5\u8d85\u65f6";
        } else if (e instanceof java.net.UnknownHostException) {
            ex.code = 1003;
            ex.message = "\u672a\u8fde\u63a5\u7f51\u7edc";//均视为网络错误
        } else {
            // Any type not listed above lands here, including a NetThrowable nested inside another
            // NetThrowable.
            ex.code = 1000;
            ex.message = "\u5176\u4ed6\u9519\u8bef";
        }
        if (BuildConfig.LOG_DEBUG) Log.e("HttpError", "message:" + ex.message);
        return ex;
    }


    /**
     * The throwing code fills in code, message and codeStr; handleException copies all three, so
     * unset fields arrive as 0 or null.
     */
    public static class ServerException extends RuntimeException {
        public int code;
        public String message;
        public String codeStr;
    }


    /**
     * 约定异常
     */
    public static class ResponeThrowable extends Exception {
        public String requestUrl;
        public long duration;
        public int httpCode;

        public int code;
        public String codeStr;
        public String message;

        public ResponeThrowable(Throwable throwable) {
            super(throwable);
        }

        /**
         * Returns the assigned message field rather than the cause's message, so it stays null
         * until one is set.
         */
        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {

            return "ResponeThrowable{" +
                    "requestUrl= <<" + requestUrl + ">>" +
                    " httpCode=" + httpCode +
                    ", duration=" + duration +
                    ", code=" + code +
                    ", message='" + message + '\'' +
                    '}';
        }
    }
}
