package com.ralsadex.ff.component.core.http.core.exception;

/** The server answered with an error code of the api. */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
