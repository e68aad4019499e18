/*
 * Turns failures from the account network layer into AccountError values, and resets the login
 * state when the refresh token has expired. toAccountError tests the throwable's type in a fixed
 * order: an AccountError is returned unchanged, and Retrofit HTTP errors are sorted by status
 * code. Connection, timeout, SSL, parse and server exceptions come next, and anything else is
 * wrapped as UnknownError. handleTokenExpired clears stored user info and tokens, publishes a
 * logged-out state, and returns the RefreshTokenExpired singleton.
 */
package com.ralsadex.honghu.accountsdk.error;

import com.google.gson.JsonParseException;
import com.ralsadex.honghu.accountsdk.net.TokenManager;
import com.ralsadex.honghu.accountsdk.net.errorhandler.ExceptionHandle;
import com.ralsadex.honghu.accountsdk.openapi.AccountManager;
import com.ralsadex.libmmkv.wapper.TclSDKMMKV;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 *  错误映射器
 */
public abstract class ErrorMapper {

    /**
     * 处理Refresh Token过期
     * 
     * 1. 清除本地Token
     * 2. 清除用户信息
     * 3. 更新登录状态
     * 4. 返回RefreshTokenExpired错误
     * 
     * @return RefreshTokenExpired错误
     */
    public static final AccountError handleTokenExpired() {
        // 清除本地Token
        TclSDKMMKV.INSTANCE.clearUserInfo();
        TokenManager.INSTANCE.clearTokens();

        // 清除用户信息
        AccountManager accountManager = AccountManager.INSTANCE;
        accountManager.getUserInfoLiveData().postValue(null);
        // 更新登录状态
        accountManager.getLoginStateLiveData().postValue(false);

        // 返回RefreshTokenExpired错误
        return AccountError.RefreshTokenExpired.INSTANCE;
    }

    /**
     * 将任意Throwable转换为AccountError
     */
    public static final AccountError toAccountError(Throwable throwable) {
        // An AccountError comes back as the same object, so mapping an already mapped error again
        // changes nothing.
        if (throwable instanceof AccountError) {
            return (AccountError) throwable;
        } else if (throwable instanceof HttpException) {
            // HTTP错误
            switch (((HttpException) throwable).code()) {
            // 401 becomes TokenExpired, not RefreshTokenExpired, and nothing is cleared here; only
            // handleTokenExpired resets tokens and login state.
            case 401:
                // 401 视为 Token 过期
                return AccountError.TokenExpired.INSTANCE;
            // 403 is the only HTTP code mapped to ServerError, with the string code "403"; the
            // other codes give a NetworkError that carries the numeric status.
            case 403:
                // 403 归类为 ServerError
                return new AccountError.ServerError("403", "无权限访问");
            case 404:
                return new AccountError.NetworkError(404, "资源不存在");
            // 408 and 504 share the timeout message but keep their own code, e.g. a 504 yields
            // NetworkError(504, "请求超时").
            case 408:
            case 504:
                return new AccountError.NetworkError(((HttpException) throwable).code(), "请求超时");
            case 500:
                return new AccountError.NetworkError(((HttpException) throwable).code(), "服务器错误");
            case 503:
            case 502:
                return new AccountError.NetworkError(((HttpException) throwable).code(), "服务器错误");
            default:
                String message = throwable.getMessage();
                return new AccountError.NetworkError(((HttpException) throwable).code(),
                        message == null ? "网络错误" : message);
            }
        } else if (!(throwable instanceof ConnectException) && !(throwable instanceof UnknownHostException)) {
            // The remaining non-HTTP cases are checked in this order: timeouts, SSL handshake,
            // Gson or org.json parse errors, then ServerException. Network cases use code 0, which
            // no HTTP status takes, and a ServerException with a null code or message gets an
            // empty string in its place.
            return !(throwable instanceof SocketTimeoutException) && !(throwable instanceof ConnectTimeoutException)
                    ? (throwable instanceof SSLHandshakeException
                            ? new AccountError.NetworkError(0, "SSL证书验证失败")
                            : (!(throwable instanceof JsonParseException) && !(throwable instanceof JSONException)
                                    ? (throwable instanceof ExceptionHandle.ServerException
                                            ? new AccountError.ServerError(
                                                    Objects.toString(((ExceptionHandle.ServerException) throwable).getCodeStr(), ""),
                                                    Objects.toString(((ExceptionHandle.ServerException) throwable).getMessage(), ""))
                                            : new AccountError.UnknownError(
                                                    Objects.toString(throwable.getMessage(), "未知错误"), throwable))
                                    : (AccountError) (new AccountError.ServerError("PARSE_ERROR", "数据解析失败"))))
                    : new AccountError.NetworkError(0, "连接超时");
        } else {
            // ConnectException and UnknownHostException both mean the host was not reached and
            // give NetworkError with code 0.
            return new AccountError.NetworkError(0, "网络连接失败");
        }
    }
}
