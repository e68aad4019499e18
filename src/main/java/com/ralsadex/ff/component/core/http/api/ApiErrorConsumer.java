/*
 * Routes errors from API streams to a single listener by exception type. ApiExecutor.of attaches
 * sErrorConsumer with doOnError, so each error from such a stream is logged and, if a listener is
 * set, passed to one callback. The listener and the registered error codes are static, so every
 * caller shares them whichever instance getInstance returns.
 */
package com.ralsadex.ff.component.core.http.api;

import com.ralsadex.ff.component.core.http.core.exception.ApiException;
import com.ralsadex.ff.component.core.http.core.exception.ConnectionException;
import com.ralsadex.ff.component.core.http.core.exception.StatusCodeException;
import com.ralsadex.ff.component.core.http.core.exception.UnhandledApiException;
import com.ralsadex.ff.component.utils.common.LogUtils;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

public class ApiErrorConsumer {

    private static ArrayList<Integer> sErrorCodes = new ArrayList<>();
    private static OnErrorListener sListener;
    public static Consumer<Throwable> sErrorConsumer = throwable -> dispatchError(throwable);

    private ApiErrorConsumer() {
    }

    /**
     * The checks run in order and stop at the first match; SocketTimeoutException is a subclass of
     * IOException, so it has to be tested before the IOException branch. A throwable that matches
     * none of the types is only logged.
     */
    private static void dispatchError(Throwable throwable) {
        LogUtils.e("-> ApiErrorConsumer throwable: " + throwable.getMessage());
        if (sListener == null) return;
        if (throwable instanceof ConnectionException) {
            sListener.onConnectionException((ConnectionException) throwable);
        } else if (throwable instanceof SocketTimeoutException) {
            sListener.onSocketTimeoutException((SocketTimeoutException) throwable);
        } else if (throwable instanceof StatusCodeException) {
            sListener.onStatusCodeException((StatusCodeException) throwable);
        } else if (throwable instanceof ApiException) {
            sListener.onApiException((ApiException) throwable);
        } else if (throwable instanceof UnhandledApiException) {
            sListener.onUnhandledApiException((UnhandledApiException) throwable);
        } else if (throwable instanceof IOException) {
            sListener.onIOException((IOException) throwable);
        }
    }

    public interface OnErrorListener {
        void onConnectionException(ConnectionException cause);

        void onSocketTimeoutException(SocketTimeoutException e);

        void onStatusCodeException(StatusCodeException cause);

        void onApiException(ApiException cause);

        void onUnhandledApiException(UnhandledApiException cause);

        void onIOException(IOException cause);
    }

    private static ApiErrorConsumer sInstance;

    public static ApiErrorConsumer getInstance() {
        if (sInstance == null) {
            sInstance = new ApiErrorConsumer();
        }
        return sInstance;
    }

    public boolean containsCode(int code) {
        return sErrorCodes.contains(code);
    }

    /**
     * Duplicates are kept; containsCode only reports whether a code was added at least once.
     */
    public void registerApiErrorCode(int code) {
        sErrorCodes.add(code);
    }

    /**
     * Replaces any earlier listener; passing null leaves dispatch doing nothing but logging.
     */
    public void setListener(OnErrorListener listener) {
        sListener = listener;
    }
}
