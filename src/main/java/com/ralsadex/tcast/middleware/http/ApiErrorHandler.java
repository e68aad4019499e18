/*
 * Process-wide singleton that receives error callbacks from ApiErrorConsumer and turns them into
 * user feedback. init() installs it as the consumer's listener and registers the kick-out code. In
 * onApiException, only that code leads to a forced logout through PortalApi. Connection, timeout,
 * I/O and status-code failures all show the same short network-error toast, and unhandled API
 * errors show their own message.
 */
package com.ralsadex.tcast.middleware.http;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.core.http.api.ApiErrorConsumer;
import com.ralsadex.ff.component.core.http.core.exception.ApiException;
import com.ralsadex.ff.component.core.http.core.exception.ConnectionException;
import com.ralsadex.ff.component.core.http.core.exception.StatusCodeException;
import com.ralsadex.ff.component.core.http.core.exception.UnhandledApiException;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.middleware.R;
import com.ralsadex.tcast.portal.PortalApi;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * api 异常错误处理
 */
public class ApiErrorHandler implements ApiErrorConsumer.OnErrorListener{
    private ApiErrorHandler() { }

    private static final String TAG = ApiErrorHandler.class.getSimpleName();

    private static final ApiErrorHandler INSTANCE = new ApiErrorHandler();

    public static ApiErrorHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Server code meaning the account was kicked offline; init registers it with the consumer so
     * that it can reach onApiException.
     */
    private static final int ERROR_CODE_KICK_OUT = -100003;

    public void init() {
        ApiErrorConsumer.getInstance().setListener(this);
        ApiErrorConsumer.getInstance().registerApiErrorCode(ERROR_CODE_KICK_OUT);
    }

    @Override
    public void onApiException(ApiException e) {
        // Any other API error code is ignored here, so it produces neither a logout nor a toast.
        if (e.getCode() == ERROR_CODE_KICK_OUT) {
            // 被踢下线了 Log out
            CA.of(PortalApi.class).logout(true);
        }
    }

    @Override
    public void onConnectionException(ConnectionException e) {
        ToastUtils.showShort(R.string.middleware_network_error);
    }

    @Override
    public void onSocketTimeoutException(SocketTimeoutException e) {
        ToastUtils.showShort(R.string.middleware_network_error);
    }

    @Override
    public void onUnhandledApiException(UnhandledApiException e) {
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onIOException(IOException e) {
        ToastUtils.showShort(R.string.middleware_network_error);
    }

    @Override
    public void onStatusCodeException(StatusCodeException e) {
        ToastUtils.showShort(R.string.middleware_network_error);
    }
}
