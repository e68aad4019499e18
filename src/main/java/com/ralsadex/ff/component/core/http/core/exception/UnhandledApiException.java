package com.ralsadex.ff.component.core.http.core.exception;

/** An api error code that no registered handler takes. */
public class UnhandledApiException extends ApiException {
    public UnhandledApiException(int code, String message) {
        super(code, message);
    }
}
