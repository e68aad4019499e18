/*
 * Maps any failure from a network call to one ResponeThrowable with a numeric code and a fixed
 * message. handleException tests the throwable type by type in a fixed order, and the first match
 * wins. ServerException is the type the API error handlers throw for non-empty server codes, and
 * its fields are copied through here. Transport and parse failures get codes from 1000 to 1006.
 */
package com.ralsadex.honghu.accountsdk.net.errorhandler

import android.net.ParseException

import androidx.annotation.Keep

import com.google.gson.JsonParseException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException

import retrofit2.HttpException

@Keep
object ExceptionHandle {
    private const val UNAUTHORIZED = 401
    private const val FORBIDDEN = 403
    private const val NOT_FOUND = 404
    private const val REQUEST_TIMEOUT = 408
    private const val INTERNAL_SERVER_ERROR = 500
    private const val BAD_GATEWAY = 502
    private const val SERVICE_UNAVAILABLE = 503
    private const val GATEWAY_TIMEOUT = 504

    /**
     * Always returns a new wrapper holding the original throwable as its cause. Only code, message
     * and sometimes codeStr are filled here; duration, requestUrl and httpCode keep their
     * defaults.
     */
    fun handleException(throwable: Throwable): ResponeThrowable {
        val ex: ResponeThrowable = ResponeThrowable(throwable)

        // Every HTTP status, whether listed or not, ends up as code 1004 with the same message.
        if (throwable is HttpException) {
            ex.code = 1004
            when (throwable.code()) {
                UNAUTHORIZED, FORBIDDEN, NOT_FOUND, REQUEST_TIMEOUT, INTERNAL_SERVER_ERROR, BAD_GATEWAY, SERVICE_UNAVAILABLE, GATEWAY_TIMEOUT ->
                    ex.message = "网络错误"

                else -> ex.message = "网络错误"
            }
            return ex
        }
        // The values are copied straight from the server error. One built by the API error
        // handlers arrives with code 0 and its server code only in codeStr.
        if (throwable is ServerException) {
            ex.code = throwable.code
            ex.message = throwable.message
            ex.codeStr = throwable.codeStr
            return ex
        }
        // Gson, org.json and Android parse failures all share code 1001.
        if (throwable is JsonParseException
            || throwable is JSONException
            || throwable is ParseException
        ) {
            ex.code = 1001
            ex.message = "解析错误"
            return ex
        }
        if (throwable is ConnectException) {
            ex.code = 1002
            ex.message = "连接失败"
            return ex
        }
        if (throwable is javax.net.ssl.SSLHandshakeException) {
            ex.code = 1005
            ex.message = "证书验证失败"
            return ex
        }
        // Both timeout types map to 1006, so callers cannot tell a connect timeout from a read
        // timeout.
        if (throwable is ConnectTimeoutException) {
            ex.code = 1006
            ex.message = "连接超时"
            return ex
        }
        if (throwable is java.net.SocketTimeoutException) {
            ex.code = 1006
            ex.message = "连接超时"
            return ex
        }
        // UnknownHostException gets 1003. Anything that matched no earlier check falls to 1000.
        if (throwable is UnknownHostException) {
            ex.code = 1003
            ex.message = "未连接网络"
            return ex
        } else {
            ex.code = 1000
            ex.message = "其他错误"
            return ex
        }
    }

    /**
     * Carries the mapped error to callers, with the original throwable as its cause. message is
     * redeclared as a var, so the mapped text replaces the cause's message.
     */
    @Keep
    class ResponeThrowable(var throwable: Throwable) : Exception(throwable) {
        /**
         * Nothing in this file sets duration, requestUrl or httpCode, so they stay 0 or null
         * unless a caller fills them in.
         */
        var duration: Long = 0
        var requestUrl: String? = null
        var httpCode: Int = 0
        var code: Int = 0
        override var message: String? = null
        var codeStr: String? = null

        /**
         * codeStr is left out of the text, so server codes carried only there do not show up in
         * logs built from toString.
         */
        override fun toString(): String {
            return "ResponeThrowable{" +
                    "requestUrl= <<" + requestUrl + ">> httpCode=" + httpCode +
                    ", duration=" + duration +
                    ", code=" + code +
                    ", message='" + message + '\'' +
                    '}'
        }
    }

    /**
     * Thrown to report an error code the server sent in an otherwise parsed body. code defaults to
     * 0 and codeStr to null unless the thrower sets them.
     */
    class ServerException : RuntimeException() {
        var code: Int = 0
        override var message: String? = null
        var codeStr: String? = null
    }
}
